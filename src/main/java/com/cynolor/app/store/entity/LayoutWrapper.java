/*
 * Wraps any data object with an int type that getItemType returns, so a multi-item adapter can
 * choose a layout per wrapped item.
 */
package com.cynolor.app.store.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LayoutWrapper<T> implements MultiItemEntity {

    public T data;
    public int type;

    public LayoutWrapper(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Leaves type 0 and data null until assigned.
     */
    public LayoutWrapper() {
    }

    @Override
    public int getItemType() {
        return type;
    }

}
