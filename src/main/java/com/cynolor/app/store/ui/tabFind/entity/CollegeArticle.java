package com.cynolor.app.store.ui.tabFind.entity;

/**
 * id is a long, matching the id of BussinessCollegeArticle.
 */
public class CollegeArticle {


    /**
     * id : 1075
     * title : 标题
     * recommendType : 1
     */
    public int readNum;
    public long id;
    public String title;
    public int recommendType;
    public String detailUrl;
}
