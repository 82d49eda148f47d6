/*
 * Read event for a message type that carries either one messageId or an allRead flag. Each
 * constructor leaves the other field at null or false, and the one-argument constructor sets
 * neither.
 */
package com.cynolor.app.store.entity.rxbus;

public class MessageHaveReadBus {
    public int messageType;
    public String messageId;
    public boolean allRead;

    public MessageHaveReadBus(int messageType, String messageId) {
        this.messageType = messageType;
        this.messageId = messageId;
    }

    public MessageHaveReadBus(int messageType) {
        this.messageType = messageType;
    }

    public MessageHaveReadBus(int messageType, boolean allRead) {
        this.messageType = messageType;
        this.allRead = allRead;
    }
}
