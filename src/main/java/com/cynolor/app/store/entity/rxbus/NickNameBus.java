/*
 * Event carrying one name string.
 */
package com.cynolor.app.store.entity.rxbus;

public class NickNameBus {
    public String name;

    public NickNameBus(String name) {
        this.name = name;
    }
}
