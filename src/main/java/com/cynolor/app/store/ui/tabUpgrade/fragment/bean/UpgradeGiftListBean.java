/*
 * Wraps a whole Goods list as a single TYPE_GIFT row of the mixed upgrade list.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UpgradeGiftListBean implements MultiItemEntity{
    /**
     * Stored as passed in, with no null check.
     */
    public List<Goods> list;
    public UpgradeGiftListBean(List<Goods> list){
        this.list=list;
    }
    @Override
    public int getItemType() {
        return HomeUpgradeForRegionAdapter.TYPE_GIFT;
    }
}
