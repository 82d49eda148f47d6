/*
 * Carries one live-room message with its sender, room and device, and can copy a message into
 * another message class.
 */
package com.cynolor.app.live.bean.mqtt;

import com.cynolor.app.mqtt.bean.MqttBase;
import com.google.gson.Gson;

/**
 * 直播间消息: type is the message kind (301 chat, 107/302 enter, 111 like, ...), roleType 0/1 for
 * audience, userLevel the audience level.
 */
public class MqttLiveBase extends MqttBase {

    private int type;
    private String content;
    private String roomId;
    private String userId;
    private String userName;
    private int userLevel;
    private int roleType;
    private String deviceId;

    /**
     * Copies a message into another message class through its JSON.
     */
    public static <T> T toBean(Object bean, Class<T> clazz) {
        // Serializes bean with Gson and parses that JSON as clazz. Only fields whose JSON names
        // match are carried over, and fields that clazz has but bean lacks keep their defaults. A
        // null bean serializes to the JSON literal null and so yields null. A new Gson is built on
        // each call.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(bean), clazz);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
