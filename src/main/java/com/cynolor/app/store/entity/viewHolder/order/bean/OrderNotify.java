/*
 * Carries one notice string, null after the empty constructor.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

public class OrderNotify {
    public String notify;

    public OrderNotify(){}

    public OrderNotify(String notify) {
        this.notify = notify;
    }
}
