/*
 * Holds whether the user is an anchor and a selection link, through plain accessors with no
 * validation.
 */
package com.cynolor.app.store.entity;

public class MyLiveGoods {
    //是否主播
    private boolean anchor;
    //selectionUrl	精选连接
    private String selectionUrl;

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public String getSelectionUrl() {
        return selectionUrl;
    }

    public void setSelectionUrl(String selectionUrl) {
        this.selectionUrl = selectionUrl;
    }
}
