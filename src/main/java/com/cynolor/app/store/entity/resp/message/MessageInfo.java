package com.cynolor.app.store.entity.resp.message;

/**
 * Holds the display and read-state fields of one message.
 */
public class MessageInfo {
    public String cover;
    public int read;
    public String attach;
    public String orderNo;
    public String title;
    public String subtitle;
    public String content;
    public long create_time;
    public String message_id;

    /**
     * Starts at -1, so a message whose rewardType is never set reads as -1, not 0.
     */
    public int rewardType = -1;
}
