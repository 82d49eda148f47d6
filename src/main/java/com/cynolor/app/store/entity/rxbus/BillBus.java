/*
 * Event carrying one order number.
 */
package com.cynolor.app.store.entity.rxbus;

public class BillBus {
    public String orderNo;

    public BillBus(String orderNo) {
        this.orderNo = orderNo;
    }
}
