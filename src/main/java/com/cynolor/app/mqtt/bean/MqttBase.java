package com.cynolor.app.mqtt.bean;

import java.io.Serializable;

/**
 * Envelope of every MQTT message. actionType 1 marks a live-room message (MqttLiveBase); priority
 * is 1 high, 2 middle, 3 low.
 */
public class MqttBase implements Serializable {

    private int actionType;
    private int priority;
    private String messageId;
    private long time;
    /**
     * The message as JSON, kept on the client.
     */
    private String json;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
