/*
 * Adapter for a refreshable list of Goods that shows each item in the subject-choice row layout.
 * Each row's view reports clicks to the adapter itself, and binding hands the item at that
 * position to HomeSubjectChoiceViewHolder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.HomeSubjectChoiceViewHolder;

public class HomeSubjectChoiceAdapter extends BaseRefreshRecycleViewAdapter<HomeSubjectChoiceViewHolder, Goods> {
    @Override
    public HomeSubjectChoiceViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_subject_choice,parent,false);
        HomeSubjectChoiceViewHolder viewHolder=new HomeSubjectChoiceViewHolder(view);
        // The adapter itself is the click listener for each row, so row clicks go through its
        // inherited handling rather than the holder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSubjectChoiceViewHolder holder, int position) {
        // The base bind runs first; the row's own data is then bound from the inherited lists at
        // the same position.
        super.onBindViewHolder(holder, position);
        if(holder instanceof HomeSubjectChoiceViewHolder){
            holder.bindHolder(context, lists.get(position),position);
        }
    }

}
