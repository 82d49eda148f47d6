/*
 * Activity settings returned by getLuckdrawConfig: the title, the rule text, the status and times,
 * the user's draw count, and the prizes as a PrizeInfo list.
 */
package com.cynolor.app.lottery.entity;

import java.util.List;

public class PrizeActivityConfig {
    public String luckDrawTitle;
    public String urlAddr;//弹框图片地址
    public String activityRule;
    public String userId;
    public int drawNum;
    public String activityId;
    public String activityStatus;
    public String actStartTime;
    public String actEndTime;
    public List<PrizeInfo> prizeItemList;
}
