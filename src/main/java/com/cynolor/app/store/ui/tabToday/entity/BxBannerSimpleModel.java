/*
 * Row of type 1002 that wraps a single Home16Item as its data.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.Home16Item;

public class BxBannerSimpleModel extends BaseBxModel<Home16Item> {


    /**
     * 只展示标题，如为猜你喜欢
     */
    @Override
    public int getItemType() {
        return 1002;
    }
}
