/*
 * Event carrying a single isFromNoti flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class NotiReadBus {
    public boolean isFromNoti;

    public NotiReadBus(boolean isFromNoti) {
        this.isFromNoti = isFromNoti;
    }
}
