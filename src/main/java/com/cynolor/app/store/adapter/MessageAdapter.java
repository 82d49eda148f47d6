/*
 * Adapter for a refreshable list of MessageStatistics. Each row shows that entry's last unread
 * message together with the entry's message type, and the adapter is each row's click listener.
 * clearReadCount marks every entry's last unread message as read and redraws the list.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.entity.viewHolder.MessageListViewHolder;

public class MessageAdapter extends BaseRefreshRecycleViewAdapter<MessageListViewHolder, MessageStatistics> {
    @Override
    public MessageListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_act, parent, false);
        MessageListViewHolder viewHolder = new MessageListViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Entries that are null or have no last unread message are skipped, and their row is left
        // without new data.
        if(lists.get(position)==null||lists.get(position).last_unread_message==null)return;
        // The holder receives the unread message and the entry's message_type, not the statistics
        // entry itself.
        holder.bindHolder(context, lists.get(position).last_unread_message,position,lists.get(position).message_type);
    }

    public void clearReadCount(){
        // Null entries and entries without an unread message are skipped; each remaining
        // last_unread_message gets read set to 1.
        for(MessageStatistics m:lists){
            if(m==null||m.last_unread_message==null)continue;
            m.last_unread_message.read=1;
        }
        notifyDataSetChanged();
    }
}
