/*
 * Generic event made of an int type and an optional payload; the constructors that take no data
 * leave it null.
 */
package com.cynolor.app.store.entity.rxbus;

public class BaseBus<T> {
    public int type;
    public T data;

    public BaseBus() {
    }

    public BaseBus(int type) {
        this.type = type;
    }

    public BaseBus(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
