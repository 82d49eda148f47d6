/*
 * Holds the invite code, parent contact, recommender name and the int codes role and
 * subdivisionLevel.
 */
package com.cynolor.app.store.entity.resp.newCommission;

public class UserLevelInfo {
    public String inviteCode;
    public String parentMobile;
    public String parentNickname;
    public int role;
    // 0 = 用户，1=好友，2=VIP用户,3=二级分销商,4=一级分销商
    public String recommendRealName;
    public int subdivisionLevel;
    // 0 = 用户，1=好友，2=VIP用户,3=二级分销商,4=一级分销商
}
