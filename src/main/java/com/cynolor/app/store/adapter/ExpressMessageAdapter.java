/*
 * Inflates item_express_message rows and binds each MessageInfo from lists through
 * ExpressMessageHolder, with the adapter itself set as every row's click listener.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.viewHolder.message.ExpressMessageHolder;

public class ExpressMessageAdapter extends BaseRefreshRecycleViewAdapter<ExpressMessageHolder, MessageInfo> {
    @Override
    public ExpressMessageHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_message, parent, false);
        ExpressMessageHolder holder = new ExpressMessageHolder(view);
        // The listener is set once, at creation, because a recycled view keeps its listener and
        // only its bound data changes.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressMessageHolder holder, int position) {
        // The base class binding runs first, and then the holder fills the row from the item at
        // this position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ExpressMessageHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
