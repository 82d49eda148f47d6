/*
 * Refresh event with an int status; RefreshStatus names FOBBID as 0 and ALLOW as 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class RefreshBus {
    public int status;

    public RefreshBus(int status) {
        this.status = status;
    }

    public interface RefreshStatus {
        int FOBBID = 0;
        int ALLOW = 1;
    }
}
