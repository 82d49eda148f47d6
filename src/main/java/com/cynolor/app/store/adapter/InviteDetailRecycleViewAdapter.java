/*
 * Adapter for the invitation list that builds InviteListViewHolder rows. It passes each holder the
 * list type and the callback that were given to its constructor, and binds the item at each
 * position into the holder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.store.entity.resp.helper.InviteDetail;
import com.cynolor.app.store.entity.viewHolder.helper.InviteListViewHolder;

/**
 * describe: 我的邀请列表 adapter
 */

public class InviteDetailRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, InviteDetail> {
    /**
     * The callback is handed to each holder when it is created; no row click listener is set on
     * the adapter itself.
     */
    private Actions.Action2<String,InviteDetail> action;
    /**
     * Fixed at construction and passed into every holder's constructor.
     */
    private int type;

    public InviteDetailRecycleViewAdapter(int type,Actions.Action2<String,InviteDetail> action) {
        this.type=type;
        this.action=action;
    }

    @Override
    public InviteListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_detail, parent, false);
        InviteListViewHolder viewHolder = new InviteListViewHolder(view,type);
        viewHolder.setAction(action);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The declared holder type is the generic BaseViewHolder, so only InviteListViewHolder
        // rows receive the item.
        if (holder instanceof InviteListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }

}
