/*
 * Event carrying a finish flag; the only constructor always overwrites the false default.
 */
package com.cynolor.app.store.entity.rxbus;

public class OrderLiftBus {
    public boolean isFinish = false;

    public OrderLiftBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
