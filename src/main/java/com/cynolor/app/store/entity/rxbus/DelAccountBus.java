/*
 * Event carrying a single success flag.
 */
package com.cynolor.app.store.entity.rxbus;

/**
 * 注销账户
 */
public class DelAccountBus {
    public boolean isSuccess;

    public DelAccountBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
