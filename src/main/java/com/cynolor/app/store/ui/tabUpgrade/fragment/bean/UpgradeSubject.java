/*
 * Response wrapper for a goods list in which each item is a Goods tagged TYPE_SUBJECT, so the
 * items can go straight into the mixed list.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UpgradeSubject {
    private List<UpgradeGoods> goods_list;

    public List<UpgradeGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<UpgradeGoods> goods_list) {
        this.goods_list = goods_list;
    }

    public static class UpgradeGoods extends Goods implements MultiItemEntity {
        /**
         * Not assigned in this class, so it stays 0 unless the code that fills the list sets it.
         */
        public int position;
        @Override
        public int getItemType() {
            return HomeUpgradeForRegionAdapter.TYPE_SUBJECT;
        }
    }
}
