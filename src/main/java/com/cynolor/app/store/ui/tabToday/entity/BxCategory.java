package com.cynolor.app.store.ui.tabToday.entity;

/**
 * 热销分类 (首页分类 tab / 分类页左侧列表)
 */
public class BxCategory {

    private String id;
    private String title;
    private String subTitle;

    /**
     * Set on the client for the selected row.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
