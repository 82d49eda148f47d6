/*
 * Holds a friend list response: a total plus one Bean per friend, each with counts, statistics,
 * login time and reward info.
 */
package com.cynolor.app.member.bean;

import java.util.List;

public class FriendBean {
    public int total;
    public List<Bean> friends_info_v_o_s;

    public static class Bean {
        public String user_id;
        public String mobile;
        public String nickname;
        public String head_img;
        public int level;
        public String level_text;
        /**
         * invite_count and children_count appear here and again inside statistics; nothing keeps
         * the two copies in sync.
         */
        public int invite_count;// 邀请好友数量
        public int children_count; // 邀请好友升级数量
        public int all_vip_member_count;//陆续更新的字段
        public int common_count;//普通会员
        public FriendStatistics statistics;
        public long last_login_time;

        public AwardTask reward_info;

        /*新增变量*/
        public boolean isShow = false;
    }
}
