/*
 * Row of type 1004 whose data is one Goods item.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * 主页大图
 */
public class BxBigImageModel extends BaseBxModel<Goods> {

    @Override
    public int getItemType() {
        return 1004;
    }
}
