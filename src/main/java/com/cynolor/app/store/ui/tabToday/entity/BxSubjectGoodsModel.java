/*
 * Subject goods row of type 1012 whose data is one Goods item.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

public class BxSubjectGoodsModel extends BaseBxModel<Goods> {


    @Override
    public int getItemType() {
        return 1012;
    }
}
