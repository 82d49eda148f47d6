/*
 * List item carrying one title string that reports the goods-title view type, so a multi-type
 * adapter can pick the title row layout for it.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @description 满赠商品 标题行
 */
public class FullPresentGoodsTitle implements MultiItemEntity {

    private String title;

    public FullPresentGoodsTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_GOODS_TITLE;
    }
}
