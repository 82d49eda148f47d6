package com.cynolor.app.store.ui.tabMaterial.bean.classify;

/**
 * 种草子分类. isType marks the entries of the "类型" group, whose id is a content type.
 */
public class MaterialClassifyChild {

    private int id;
    private String title;

    private boolean isType;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
