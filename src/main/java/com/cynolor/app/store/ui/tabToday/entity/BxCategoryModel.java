/*
 * Row of type 1015 that holds a list of BxCategory. It also has a refresh flag that starts true
 * and a goods view height that stays zero until a caller sets it.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import java.util.List;

public class BxCategoryModel extends BaseBxModel<List<BxCategory>> {

    private boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private int goodsViewHeight;

    public int getGoodsViewHeight() {
        return goodsViewHeight;
    }

    public void setGoodsViewHeight(int goodsViewHeight) {
        this.goodsViewHeight = goodsViewHeight;
    }

    @Override
    public int getItemType() {
        return 1015;
    }
}
