/*
 * Adapter for message-center rows that creates MessageCenterViewHolder from its row layout and
 * passes each holder the item at its position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.message.MessageCenter;
import com.cynolor.app.store.entity.viewHolder.message.MessageCenterViewHolder;

public class MessageCenterAdapter extends BaseRecycleViewAdapter<BaseViewHolder, MessageCenter> {
    @Override
    public MessageCenterViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        // No click listener is registered on the row here, unlike the refreshable message
        // adapters.
        return new MessageCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The generic holder type is BaseViewHolder, so binding is limited to
        // MessageCenterViewHolder rows.
        if (holder instanceof MessageCenterViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }

}
