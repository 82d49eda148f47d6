/*
 * One draw-history row as LotteryDetailAdapter shows it: type "INCOME" makes drawNum positive, any
 * other type makes it negative, and remainingNum is the count left.
 */
package com.cynolor.app.lottery.entity;

import java.math.BigDecimal;

public class UserDrawRecord {
    public String userId;
    public int platform;
    public String activityId;
    public String type;
    public int drawNum;
    public String createdAt;
    public BigDecimal orderAmount;
    public String recordTitle;
    public int remainingNum;
    public String source;
}
