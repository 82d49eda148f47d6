/*
 * Shows Goods entries in item_home_ads rows through HomeAdsViewHolder. Binding passes the context,
 * the Goods at that position and the position to the holder's bindHolder.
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

public class HomeAdsAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    @Override
    public HomeAdsViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ads, parent, false);
        return new HomeAdsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base class binding runs before the holder is given its Goods; holders of other types
        // get nothing more.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HomeAdsViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
