/*
 * One reward as MyRewardAdapter binds it; that adapter checks prizeType against "CASH" and status
 * against "GO", and shows statusMsg as the button text.
 */
package com.cynolor.app.lottery.entity;

public class LuckyDraw {
    public String activityId;
    public String id;
    public String createdAt;
    public String prizeName;
    public String prizePicture;
    public String prizeType;
    public String endEffectiveDate;
    public String statusMsg;
    public String status;
    public int platform;
    public String startEffectiveDate;
}
