/*
 * Event carrying one status flag, which is false when built with no argument.
 */
package com.cynolor.app.store.entity.rxbus;

public class GroupStatusBus {

    public boolean status;

    public GroupStatusBus() {
    }

    public GroupStatusBus(boolean status) {
        this.status = status;
    }
}
