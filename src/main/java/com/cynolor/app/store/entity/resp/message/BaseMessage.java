/*
 * Plain holder for a message's shared fields, such as order, room, link, user, coupon and activity
 * values. All fields are public and it has no logic.
 */
package com.cynolor.app.store.entity.resp.message;

public class BaseMessage {
    public String type;
    public String roomId;
    public String orderNo;
    public String messageid;
    public int orderState;
    public String link;
    public String userId;

    public String couponName;
    public String activityId;
    public String activityTitle;

    public int rewardType;
}
