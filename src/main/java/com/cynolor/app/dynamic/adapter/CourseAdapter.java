/*
 * A refresh-list adapter for business-college entries. Each Plate is shown in an item_prefecture
 * row through BusinessCollegeHolder. The base adapter handles whole-row clicks.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.viewHolder.BusinessCollegeHolder;

/**
 * 商学院adapter
 */

public class CourseAdapter extends BaseRefreshRecycleViewAdapter<BusinessCollegeHolder, Plate> {

    @NonNull
    @Override
    public BusinessCollegeHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefecture, parent, false);
        BusinessCollegeHolder holder = new BusinessCollegeHolder(view);
        // The adapter itself is registered as the row's click listener, so item clicks are
        // dispatched by the base class.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCollegeHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BusinessCollegeHolder) {
            // Filling the row is left to the holder, which gets the context, the item and its
            // position.
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
