/*
 * Refresh event with an int status; RefreshStatus names only ALLOW, as 1.
 */
package com.cynolor.app.store.entity.rxbus;

public class NewMemberRefreshBus {
    public int status;

    public NewMemberRefreshBus(int status) {
        this.status = status;
    }

    public interface RefreshStatus{
        int ALLOW = 1;
    }
}
