/*
 * Holds one message type's unread count and name, plus its last unread MessageInfo.
 */
package com.cynolor.app.store.entity.resp.message;

public class MessageStatistics {
    public int unread;
    public String message_type_name;
    public int message_type;
    public MessageInfo last_unread_message;
}
