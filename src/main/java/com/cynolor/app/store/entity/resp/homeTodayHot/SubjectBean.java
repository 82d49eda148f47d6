package com.cynolor.app.store.entity.resp.homeTodayHot;

/**
 * subject_id is a String because the sample id, 19114106396122321409, has 20 digits and is larger
 * than the long maximum of about 9.22×10^18.
 */
public class SubjectBean {
    /**
     * subject_id : 19114106396122321409
     * banner : http://图片url
     * name : 主题名称
     * description : 推广示例。。。。
     * share_title : abc
     * share_icon : http://分享图片url
     */

    public String subject_id;
    public String banner;
    public String name;
    public String description;
    public String share_title;
    public String share_icon;
}
