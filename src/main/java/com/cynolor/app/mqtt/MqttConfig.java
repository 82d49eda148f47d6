/*
 * Carries the settings MqttUtil reads to build, log in and subscribe its MQTT client.
 */
package com.cynolor.app.mqtt;

import android.content.Context;

public class MqttConfig {

    public Context context;
    /**
     * 鉴权 token，用作连接密码
     */
    public String TOKEN;

    /**
     * 自定义 AccessKey
     */
    public String accessKey;
    public String instanceId;

    public String roomId;
    public String clientId;
    public String receTopic;
    public String sendTopic;
    public String serverUri;
    public int qosLevel;
    /**
     * Milliseconds MqttUtil waits before retrying a failed or lost connection.
     */
    public final int RECONNECT_TIME_CONFIG = 500;
    public String secretKey;


    public MqttConfig(Context context) {
        this.context = context;
    }

}
