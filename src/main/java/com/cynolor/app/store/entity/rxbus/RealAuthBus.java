/*
 * Event carrying one int status.
 */
package com.cynolor.app.store.entity.rxbus;

public class RealAuthBus {
    public int status;

    public RealAuthBus(int status) {
        this.status = status;
    }
}
