/*
 * Inflates item_new_act rows into NewActHolder cells, binds them to MessageInfo entries, and
 * builds on a base adapter that supports refreshing.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.viewHolder.message.NewActHolder;

public class NewActAdapter extends BaseRefreshRecycleViewAdapter<NewActHolder, MessageInfo> {

    @Override
    public NewActHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_act, parent, false);
        // The whole row view gets the adapter itself as its click listener, so click handling is
        // the inherited onClick.
        NewActHolder holder = new NewActHolder(view);
        // 触发点击监听
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewActHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position argument indexes lists directly and is passed on to bindHolder as the item
        // index.
        if (holder instanceof NewActHolder)
            holder.bindHolder(context, lists.get(position), position);
    }
}
