/*
 * Holds the two friend counts nested in FriendBean.Bean.statistics.
 */
package com.cynolor.app.member.bean;

public class FriendStatistics {
    public int invite_count;// 邀请好友数量
    public int children_count; // 邀请好友升级数量
}
