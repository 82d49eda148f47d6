/*
 * Row of type 1003 whose data is a list of Goods entries.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class BxFunctionModel extends BaseBxModel<List<Goods>> {

    @Override
    public int getItemType() {
        return 1003;
    }
}
