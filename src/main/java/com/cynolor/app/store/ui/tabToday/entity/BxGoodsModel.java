/*
 * Goods row of type 1008 wrapping one Home16Item as data.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.Home16Item;

/**
 * 商品
 */
public class BxGoodsModel extends BaseBxModel<Home16Item> {

    @Override
    public int getItemType() {
        return 1008;
    }
}
