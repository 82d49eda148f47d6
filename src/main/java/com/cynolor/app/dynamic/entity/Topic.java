/*
 * Topic detail with its id, title, intro, participant count and avatars, a nested Topic for the
 * related tag, and the notes posted under it.
 */
package com.cynolor.app.dynamic.entity;

import java.util.List;

public class Topic {
    public String topic_id;             //话题ID
    public List<String> head_img;       //图标
    public String title;                //标题
    public int participants;            //参与人
    public String content;              //介绍
    public String pic;
    public Topic topic;                 //相关标签,默认只有一个，对应接口文档
    public List<Note> note_list;        //笔记列表,有关这个话题的
}
