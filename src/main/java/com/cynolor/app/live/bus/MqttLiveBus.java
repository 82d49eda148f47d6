package com.cynolor.app.live.bus;

import com.cynolor.app.live.bean.mqtt.MqttLiveBase;

/**
 * A live-room MQTT message other than chat, with its message type.
 */
public class MqttLiveBus {
    private int type;
    private MqttLiveBase bean;

    public MqttLiveBus(int type, MqttLiveBase bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public MqttLiveBase getBean() {
        return bean;
    }
}
