/*
 * Event carrying a single refresh flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class OrderRefundsStatusBus {

    public boolean isRefresh;

    public OrderRefundsStatusBus(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
