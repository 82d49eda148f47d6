/*
 * One comment on a note, identified by comment_id and linked to its note by note_id.
 */
package com.cynolor.app.dynamic.entity;

public class Comment {
    public String comment_id;//评论id
    public String note_id;
    public String uid;
    public String nickname;
    public String head_img;
    public String content;
    public long create_time;
}
