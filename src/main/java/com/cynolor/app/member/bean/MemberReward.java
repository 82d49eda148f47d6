/*
 * Holds one member reward entry: the friend it came from, type, amount, status, timing and display
 * texts.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;

public class MemberReward {
    public String id;
    public String user_id;
    public String friends_user_id;
    public String friends_nickname;
    public int reward_type;
    public String reward_type_text;
    public BigDecimal reward;
    public int status;
    public long end_time;
    public long remaining_timestamp;//*变量 剩余时长(秒)
    public String reward_desc;
    public String reward_tips;
    public long created_at;
    public long updated_at;

    /*新增变量*/
    public long currentDownTime;//当前倒计时时间
    /*新增变量*/
    public boolean timeFlag;

}
