/*
 * One category with its child list, server fields plus a client-side selection flag.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.classify;

import java.util.List;

/**
 * 种草分类, with its child tags in list.
 */
public class MaterialClassify {

    private int id;
    private String title;
    private String icon;
    /**
     * have_url and direct_url have getters but no setters, so only deserialization fills them.
     */
    private boolean have_url;
    private String direct_url;
    /**
     * Null until set, either by setList or from the response; check before iterating.
     */
    private List<MaterialClassifyChild> list;

    /**
     * Set on the client for the selected tab.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isHaveUrl() {
        return have_url;
    }

    public String getDirectUrl() {
        return direct_url;
    }

    public List<MaterialClassifyChild> getList() {
        return list;
    }

    public void setList(List<MaterialClassifyChild> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
