/*
 * Binds Goods items to rows inflated from item_group_buy_ads, creating a HomeAdsViewHolder for
 * every row. onBindViewHolder runs the base binding first and then lets the holder fill itself
 * from the item at that position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.HomeAdsViewHolder;

public class GroupBuyAdsAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    @Override
    public HomeAdsViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_buy_ads, parent, false);
        return new HomeAdsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only HomeAdsViewHolder rows get bindHolder with the context, the item and the position.
        // Other holder types get just the base binding.
        if (holder instanceof HomeAdsViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
