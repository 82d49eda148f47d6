/*
 * Records one member card history operation as public fields. The operation and type codes are raw
 * ints.
 */
package com.cynolor.app.member.bean;

public class MemberCardHistory {
    public String id;
    public String user_id;
    public String friends_user_id;
    public String member_card_id;
    public int operator_type;//1获得，2使用
    /**
     * num can be negative, so sum it as signed.
     */
    public int num;//操作数量，正负值
    public int type;//1被领走，2被使用
    public long created_at;
    public long updated_at;
    public String type_text;
    public String num_desc;
    public String friends_nickname;
}
