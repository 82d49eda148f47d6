/*
 * Adapter for a refreshable list of MessageInfo sharing the new-act row layout. Holders are
 * created with the message type last set through setType, the adapter is each row's click
 * listener, and binding passes the item at each position to the holder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.viewHolder.MessageListViewHolder;

public class MessageListAdapter extends BaseRefreshRecycleViewAdapter<MessageListViewHolder, MessageInfo> {
    /**
     * Read only when a holder is created, so setType must be called before rows are built; holders
     * that already exist keep the type they were given.
     */
    private int msgType;
    @Override
    public MessageListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_act, parent, false);
        MessageListViewHolder viewHolder = new MessageListViewHolder(view,msgType);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MessageListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
    public void setType(int type) {
        // Changing the type does not update or rebind existing holders.
        this.msgType = type;
    }
}
