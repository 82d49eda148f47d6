/*
 * One post with its author, counts, pictures, linked goods, latest comments and share info. It can
 * hold another Note in note and a list of related notes of the same type, so instances can nest.
 */
package com.cynolor.app.dynamic.entity;

import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class Note {
    public Note note;
    public int is_following; //1：关注 0未关注
    public String uid;
    public String nickname;
    public String head_img;
    public String real_name;
    public String note_id;
    public String title;
    public int liked;
    public int is_liked;
    public String tags;
    public List<Goods> goods;
    public int share;
    public int comment_num;
    public List<String> pic_list;        //图片
    public int pic_num;
    public long create_time;
    public String content;			//文章内容详情
    public String cover;
    public String cover_size;   //360*480
    public List<Comment> comment_list;	//最新评论
    public List<Note> relate_note_list;	//相关笔记
    public Share share_info;
}
