/*
 * Holds one material-circle category along with child categories of the same type, so categories
 * form a tree of any depth; the fields have getters only.
 */
package com.cynolor.app.store.entity;

import java.util.List;

/**
 * 素材圈分类
 */
public class MaterialTab {

    private long id;
    private String title;
    private boolean haveUrl;
    private String directUrl;
    private List<MaterialTab> childCategorys;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHaveUrl() {
        return haveUrl;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public List<MaterialTab> getChildCategorys() {
        return childCategorys;
    }
}
