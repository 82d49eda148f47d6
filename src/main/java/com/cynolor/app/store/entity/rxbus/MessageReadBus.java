/*
 * Read event whose type values are named in ReadStatus: EXPRESS is 0, ACTIVITY is 1 and SYSTEM is
 * 2.
 */
package com.cynolor.app.store.entity.rxbus;

public class MessageReadBus {
    public int type;

    public MessageReadBus(int type) {
        this.type = type;
    }

    public interface ReadStatus {
        int EXPRESS = 0;
        int ACTIVITY = 1;
        int SYSTEM = 2;

    }
}
