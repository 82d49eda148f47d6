/*
 * Adapts a MarkupGoods to BoxSelect and MultiItemEntity so markup items can share selection
 * handling and list rows with BoxGoods. It reuses the superclass's isSelect and goods_id fields
 * and always reports TYPE_MARKUP and on-shelf. Its count starts at 0 until setCount is called.
 */
package com.cynolor.app.box.bean;

import com.cynolor.app.store.entity.MarkupGoods;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoxMarkupGoods extends MarkupGoods implements BoxSelect, MultiItemEntity {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String getGoodsId() {
        return goods_id;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return IBoxType.IAdapterType.TYPE_MARKUP;
    }

    @Override
    public boolean isUpshelf() {
        return true;
    }
}
