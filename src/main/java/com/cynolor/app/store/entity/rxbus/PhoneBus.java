/*
 * Event carrying one phone string.
 */
package com.cynolor.app.store.entity.rxbus;

public class PhoneBus {
    public String phone;

    public PhoneBus(String phone) {
        this.phone = phone;
    }
}
