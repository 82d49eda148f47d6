package com.cynolor.app.bhs.entity;

/**
 * Category entry. cid is text (sample "16") while level, sort and deleteFlag are ints, so compare
 * cid as a string.
 */
public class BHSCategory {

    /**
     * createdAt : 1537860711000
     * subTitle :
     * imageUrl :
     * level : 1
     * deleteFlag : 0
     * platform : taobao
     * id : ifb-2880f41a0d6f41f7b1e3cbe9
     * title : 流行服饰
     * cid : 16
     * sort : 0
     * updatedAt : 1537860711000
     */

    public String createdAt;
    public String subTitle;
    public String imageUrl;
    public int level;
    public int deleteFlag;
    public String platform;
    public String id;
    public String title;
    public String cid;
    public int sort;
    public String updatedAt;
}
