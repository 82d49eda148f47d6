/*
 * Refresh event whose status values are named in RefreshStatus: FOBBID is 0 and ALLOW is 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class GroupBuyListRefreshBus {
    public int status;

    public GroupBuyListRefreshBus(int status) {
        this.status = status;
    }

    public interface RefreshStatus{
        int FOBBID = 0;
        int ALLOW = 1;
    }
}
