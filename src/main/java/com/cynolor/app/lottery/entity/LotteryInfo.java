package com.cynolor.app.lottery.entity;

/**
 * Plain response holder. Unset int fields default to 0.
 */
public class LotteryInfo {
    public int drawNum;//今日抽奖次数 0 表示 未签到
    public String userId;//userId 0 登陆
    public String prizeId;
}
