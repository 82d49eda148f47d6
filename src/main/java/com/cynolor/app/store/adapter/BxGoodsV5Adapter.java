/*
 * Supplies a BxGoodsItemVH for each Goods item; list handling and binding come from
 * BaseNewAdapter.
 */
package com.cynolor.app.store.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxGoodsItemVH;

public class BxGoodsV5Adapter extends BaseNewAdapter<Goods> {
    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BxGoodsItemVH(parent);
    }
}
