/*
 * Adapter for a refreshable list of Goods shown in the subject-hot row layout. Each row's view
 * reports clicks to the adapter, and binding hands the item at that position to
 * HomeSubjectHotViewHolder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.HomeSubjectHotViewHolder;

public class HomeSubjectHotAdapter extends BaseRefreshRecycleViewAdapter<HomeSubjectHotViewHolder, Goods> {
    @Override
    public HomeSubjectHotViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_subject_hot,parent,false);
        HomeSubjectHotViewHolder viewHolder=new HomeSubjectHotViewHolder(view);
        // Registering the adapter as listener routes every row click through its inherited click
        // handling.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSubjectHotViewHolder holder, int position) {
        // The base bind runs before the holder gets its item; lists and context are inherited from
        // the base adapter.
        super.onBindViewHolder(holder, position);
        if(holder instanceof HomeSubjectHotViewHolder){
            holder.bindHolder(context, lists.get(position),position);
        }
    }

}
