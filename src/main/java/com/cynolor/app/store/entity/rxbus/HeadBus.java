/*
 * Event carrying one path string.
 */
package com.cynolor.app.store.entity.rxbus;

public class HeadBus {
    public String path;

    public HeadBus(String path) {
        this.path = path;
    }
}
