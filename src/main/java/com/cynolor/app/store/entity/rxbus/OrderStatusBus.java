/*
 * Event carrying one int order status.
 */
package com.cynolor.app.store.entity.rxbus;

public class OrderStatusBus {

    public int orderStatus;

    public OrderStatusBus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
