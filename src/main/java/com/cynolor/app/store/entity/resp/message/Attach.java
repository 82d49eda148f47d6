/*
 * Plain holder for the values of a message attachment, such as order number and state, room, link,
 * user and reward type. Callers read its fields directly or through getRewardType.
 */
package com.cynolor.app.store.entity.resp.message;

public class Attach {

    public String orderNo;
    public int orderState;
    public String type;
    public String roomId;
    public String link;
    public String userId;
    public String messageid;
    public String order_no;
    public String content;
    public int end;
    public int rewardType;

    public int order_state;

    public int getRewardType() {
        return rewardType;
    }
}
