/*
 * Event carrying a single show flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class BindBus {

    public boolean show;

    public BindBus(boolean show) {
        this.show = show;
    }
}
