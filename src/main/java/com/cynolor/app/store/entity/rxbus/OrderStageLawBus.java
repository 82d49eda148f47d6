/*
 * Event carrying an agree flag, which is false with the no-arg constructor.
 */
package com.cynolor.app.store.entity.rxbus;

public class OrderStageLawBus {
    public boolean isAgress;

    public OrderStageLawBus() {
    }

    public OrderStageLawBus(boolean isAgress) {
        this.isAgress = isAgress;
    }
}
