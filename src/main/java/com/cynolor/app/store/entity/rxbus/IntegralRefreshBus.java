/*
 * Refresh event with an int status; RefreshStatus names only ALLOW, as 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class IntegralRefreshBus {
    public int status;

    public IntegralRefreshBus(int status) {
        this.status = status;
    }

    public interface RefreshStatus{
        int ALLOW = 1;
    }
}
