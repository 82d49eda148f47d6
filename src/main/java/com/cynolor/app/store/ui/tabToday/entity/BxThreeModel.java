/*
 * Row of type 1006 carrying a Goods list for the three-image block.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * 三张图
 */
public class BxThreeModel extends BaseBxModel<List<Goods>> {

    @Override
    public int getItemType() {
        return 1006;
    }
}
