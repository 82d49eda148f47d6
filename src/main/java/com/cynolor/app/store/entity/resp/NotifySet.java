package com.cynolor.app.store.entity.resp;

/**
 * setting is an int code, not a boolean.
 */
public class NotifySet {
    public String msg_channel_id;
    public String name;
    public int setting;
    public NotifySet(String msg_channel_id, String name, int setting) {
        this.msg_channel_id = msg_channel_id;
        this.name = name;
        this.setting = setting;
    }
}
