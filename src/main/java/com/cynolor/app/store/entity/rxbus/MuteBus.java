/*
 * Event carrying a single mute flag.
 */
package com.cynolor.app.store.entity.rxbus;

public class MuteBus {
    public boolean isMute;

    public MuteBus(boolean isMute) {
        this.isMute = isMute;
    }
}
