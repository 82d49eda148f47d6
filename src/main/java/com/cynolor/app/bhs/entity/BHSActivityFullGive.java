package com.cynolor.app.bhs.entity;

/**
 * Full-give activity as sent by the server. Every field is a String, including rule, whose JSON
 * object is left for callers to parse.
 */
public class BHSActivityFullGive {

    /**
     * activityFullGiveId : GIVE1
     * rule : {"changValue":"1","unit":"INTEGRAL","fullMoney":50}
     * name : 满50赠1元
     * createdAt : 1539241647000
     * endTime : 1539302399000
     * startTime : 1539244800000
     * money : 50
     * statusName : RUNNING
     * id : ifb-5d686bcc9c3d0f946d20116c
     * updatedAt : 1539241647000
     */

    public String activityFullGiveId;
    public String createdAt;
    public String endTime;
    public String id;
    public String money;
    public String name;
    public String rule;
    public String startTime;
    public String statusName;
    public String updatedAt;
}
