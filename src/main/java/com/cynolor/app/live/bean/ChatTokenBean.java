package com.cynolor.app.live.bean;

/**
 * 聊天室token: the MQTT broker settings of a live room. The client connects to
 * clientProtocol://endPoint:clientProtocolPort and uses sendTopic/receTopic.
 */
public class ChatTokenBean {

    private String token;
    private String accessKey;
    private String instanceId;
    private String groupId;
    private String endPoint;
    private String clientProtocol;
    private String clientProtocolPort;
    private String sendTopic;
    private String receTopic;
    private int qosLevel;
    /**
     * Set on the client to the room the token was asked for.
     */
    private String roundId;

    public String getToken() {
        return token;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getClientProtocol() {
        return clientProtocol;
    }

    public String getClientProtocolPort() {
        return clientProtocolPort;
    }

    public String getSendTopic() {
        return sendTopic;
    }

    public String getReceTopic() {
        return receTopic;
    }

    public int getQosLevel() {
        return qosLevel;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
}
