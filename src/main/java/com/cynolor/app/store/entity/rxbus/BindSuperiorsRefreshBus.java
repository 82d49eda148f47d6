/*
 * Refresh event holding an int status; RefreshStatus defines only ALLOW, as 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class BindSuperiorsRefreshBus {
    public int status;

    public BindSuperiorsRefreshBus(int status) {
        this.status = status;
    }

    public interface RefreshStatus {
        int ALLOW = 1;
    }
}
