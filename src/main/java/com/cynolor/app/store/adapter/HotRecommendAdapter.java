package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.HotRecommendViewHolder;

/**
 * Adapter for a refreshable list of Goods using the hot-recommend row layout. The adapter is each
 * row's click listener, and binding passes the item at that position to HotRecommendViewHolder.
 */
public class HotRecommendAdapter extends BaseRefreshRecycleViewAdapter<HotRecommendViewHolder, Goods> {

    @Override
    public HotRecommendViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_recommend,parent,false);
        HotRecommendViewHolder viewHolder=new HotRecommendViewHolder(view);
        // Row clicks are handled by the adapter through its inherited listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotRecommendViewHolder holder, int position) {
        // The base bind runs first; the holder then receives the inherited context and the item at
        // this position.
        super.onBindViewHolder(holder, position);
        if(holder instanceof HotRecommendViewHolder){
            holder.bindHolder(context, lists.get(position),position);
        }
    }

}
