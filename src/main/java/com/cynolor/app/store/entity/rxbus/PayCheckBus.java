/*
 * Event with a check flag and a change string, which are false and null with the no-arg
 * constructor.
 */
package com.cynolor.app.store.entity.rxbus;

public class PayCheckBus {
    public boolean isCheck;
    public String change;

    public PayCheckBus() {
    }

    public PayCheckBus(boolean isCheck, String change) {
        this.isCheck = isCheck;
        this.change = change;
    }
}
