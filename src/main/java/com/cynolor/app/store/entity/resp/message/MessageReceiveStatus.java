/*
 * Pairs a message type code with its is_on flag, both stored as plain ints.
 */
package com.cynolor.app.store.entity.resp.message;

public class MessageReceiveStatus {
    public int message_type;
    public int is_on;
}
