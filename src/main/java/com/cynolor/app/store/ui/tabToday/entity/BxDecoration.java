package com.cynolor.app.store.ui.tabToday.entity;

/**
 * Spacer row between list items (view type -9999): a background resource and an optional height.
 */
public class BxDecoration extends BaseBxModel {

    private int resId;
    private int height;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getItemType() {
        return -9999;
    }
}
