/*
 * Generic type-and-payload event like BaseBus, but its one constructor requires both values.
 */
package com.cynolor.app.store.entity.rxbus;

public class BaseBusEvent<T> {

    public int type;
    public T data;

    public BaseBusEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
