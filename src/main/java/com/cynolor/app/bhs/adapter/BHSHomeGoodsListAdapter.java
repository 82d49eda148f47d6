/*
 * Goods list adapter that builds a `BHSHomeGoodsViewHolder` for every view type. Binding each
 * `BHSGoods` is left to the holder and to `BaseNewAdapter`.
 */
package com.cynolor.app.bhs.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.BHSHomeGoodsViewHolder;

public class BHSHomeGoodsListAdapter extends BaseNewAdapter<BHSGoods> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BHSHomeGoodsViewHolder(parent, true);
    }
}
