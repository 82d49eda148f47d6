/*
 * Brand sub-item row of type 1007 wrapping one Goods item.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * 品牌子项
 */
public class BxBrandItemModel extends BaseBxModel<Goods> {
    @Override
    public int getItemType() {
        return 1007;
    }
}
