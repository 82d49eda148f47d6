/*
 * A refresh-list adapter for topics. Each Topic is shown in an item_dynamic_common row through
 * DynamicTopicHolder. Whole-row clicks are routed through the base adapter.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.viewHolder.DynamicTopicHolder;

/**
 * 话题 adapter
 */

public class DynamicCommonAdapter extends BaseRefreshRecycleViewAdapter<DynamicTopicHolder, Topic> {

    @NonNull
    @Override
    public DynamicTopicHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_common, parent, false);
        DynamicTopicHolder holder = new DynamicTopicHolder(view);
        // The adapter is the row's click listener, so row taps go to the base class's handling.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicTopicHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DynamicTopicHolder) {
            // The holder does all view filling from the topic at this position.
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
