/*
 * Shows BHSGoods search results in one of two row layouts chosen by a flag, and routes every row
 * click to this adapter's own onClick. The flag is read only when a holder is created. It has to
 * be set before the list creates its rows; rows that already exist keep their layout.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.BHSSearchResultViewHolder;

public class BHSSearchResultAdapter extends BaseRefreshRecycleViewAdapter<BHSSearchResultViewHolder, BHSGoods> {

    private boolean isVertical = false;

    public void setV(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public BHSSearchResultViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // true picks adapter_bhs_home_goods_list and false, the default, picks adapter_bhs_goods;
        // the holder receives the same flag.
        View view = LayoutInflater.from(parent.getContext()).inflate(isVertical ? R.layout.adapter_bhs_home_goods_list : R.layout.adapter_bhs_goods, parent, false);
        BHSSearchResultViewHolder vh = new BHSSearchResultViewHolder(view, isVertical);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BHSSearchResultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BHSSearchResultViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
