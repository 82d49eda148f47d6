/*
 * Profile header for a user's feed, with identity, follow and like counts, follow state, featured
 * notes, note categories and banners.
 */
package com.cynolor.app.dynamic.entity;

import java.util.List;

public class Dynamic {
    public String uid;
    public String head_img;
    public String nickname;
    public String signature;
    public int followed;        //关注数
    public int liked_share;     //点赞加分享数
    public int following;       //粉丝数
    public int is_followed;     //是否关注
    public List<Note> featured_note;//精选笔记
    public List<TabClassify> note_type;//笔记类型
    public List<Banner> marketing_list;//banner
}
