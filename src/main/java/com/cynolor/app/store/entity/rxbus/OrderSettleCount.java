/*
 * Event carrying a count that is package-private, so only code in this package can read it.
 */
package com.cynolor.app.store.entity.rxbus;

public class OrderSettleCount {
    int count;

    public OrderSettleCount(int count) {
        this.count = count;
    }
}
