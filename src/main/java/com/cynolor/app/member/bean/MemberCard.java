package com.cynolor.app.member.bean;

public class MemberCard {
    public String id;
    public String user_id;
    public String friends_user_id;//接受的用户ID
    public String upgrade_member_id;//申请的赠送卡ID
    public String nickname;//用户名
    public int status;//0未使用 1生效中
    public long start_time;//会员卡起始时间
    public long end_time;//会员卡结束时间
    public long created_at;
    public long updated_at;
    public String expire_time_text;//过期时间文字展示
    /*新增变量*/
    public String share_tips;//标题
    /*新增变量*/
    public long remaining_timestamp;//剩余时间
    /*新增变量*/
    public String friends_nickname;
    /*新增变量*/
    public boolean timeFlag;//是否计算过

}
