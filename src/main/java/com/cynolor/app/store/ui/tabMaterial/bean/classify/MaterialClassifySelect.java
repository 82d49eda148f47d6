/*
 * Mutable holder pairing an integer parent id with a list of MaterialClassifyChild entries and a
 * boolean flag; the setter stores the caller's list object and the getter returns that same
 * object, so both sides share it.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.classify;

import java.util.List;

/**
 * 选中 个子分类数据
 */
public class MaterialClassifySelect {

    private int parentId;
    private List<MaterialClassifyChild> listClassifyChild;
    /**
     * The accessors drop the prefix: isType() reads it and setType() writes it.
     */
    private boolean isType;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<MaterialClassifyChild> getListClassifyChild() {
        return listClassifyChild;
    }

    public void setListClassifyChild(List<MaterialClassifyChild> listClassifyChild) {
        this.listClassifyChild = listClassifyChild;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }
}
