/*
 * Keys for registered push channels; toString gives the lowercase name, e.g. "jpush".
 */
package com.cynolor.app.sdks.push;

public enum PushChannel {
    ALIPUSH("alipush"),
    JPUSH("jpush");
    private String channel;

    PushChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return channel;
    }
}
