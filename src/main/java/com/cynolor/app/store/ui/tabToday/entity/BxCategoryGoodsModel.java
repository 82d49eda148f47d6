/*
 * Goods row whose type starts at 1008; calling setMini switches it to 1009, and nothing switches
 * it back.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class BxCategoryGoodsModel extends BaseBxModel<Goods> {


    private int itemType = 1008;

    public void setMini() {
        itemType = 1009;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
