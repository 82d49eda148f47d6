/*
 * Holds the member summary as public fields: rule text, card count, friend totals and reward
 * amounts.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;

public class MyMemberInfo {

    public int id;
    public String rule;
    public String question;
    public int member_card_num;// 会员卡张数
    public int invite_total;// 邀请好友总数
    public String transit_reward_exp; //转化收益说明
    public BigDecimal transit_reward;// 预计收益
    public int friends_total;// 开店好友数量

    /**
     * BigDecimal amounts are null when absent.
     */
    public BigDecimal obtained_reward;//累计奖励代币

}
