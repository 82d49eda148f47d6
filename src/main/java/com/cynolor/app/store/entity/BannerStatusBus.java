/*
 * Carries one position value, set at construction and publicly writable afterwards.
 */
package com.cynolor.app.store.entity;

public class BannerStatusBus {

    public BannerStatusBus(int position) {
        this.position = position;
    }

    public int position;
}
