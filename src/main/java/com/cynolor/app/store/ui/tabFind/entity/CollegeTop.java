package com.cynolor.app.store.ui.tabFind.entity;

/**
 * groupId is a String here but an int in BussinessCollegeArticle, so convert it before comparing
 * the two.
 */
public class CollegeTop {

    /**
     * id : 1
     * title : 标题
     * recommendCoverObject : {"resourceUrl":"","resourceType":1}
     */

    /**
     * id
     */
    public long id;
    /**
     * 标题
     */
    public String title;
    /**
     * 组id
     */
    public String groupId;

    /**
     * 推荐封面
     */
    public BsnlImage recommendCoverObject;
}
