package com.cynolor.app.store.ui.tabMaterial.bean;

/**
 * A topic tag, shown as #name#.
 */
public class TagBean {

    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
