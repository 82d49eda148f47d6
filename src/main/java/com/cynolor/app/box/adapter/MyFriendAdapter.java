/*
 * Shows BoxFriendDetail.Bean entries in item_friend_detail rows. The type and callback given to
 * the constructor go to each new FriendListViewHolder. On bind, the base adapter runs first, and
 * then that holder's bindHolder gets the context, the item at the position and the position.
 */
package com.cynolor.app.box.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.box.holder.FriendListViewHolder;

public class MyFriendAdapter extends BaseRecycleViewAdapter<BaseViewHolder, BoxFriendDetail.Bean> {
    /**
     * A single callback is shared by all rows and is passed a String together with the row's bean.
     */
    private Actions.Action2<String, BoxFriendDetail.Bean> action;
    private int type;

    public MyFriendAdapter(int type, Actions.Action2<String, BoxFriendDetail.Bean> action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public FriendListViewHolder onMyCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent but not attached (attachToRoot false), as
        // RecyclerView adds the row view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_detail, viewGroup, false);
        FriendListViewHolder viewHolder = new FriendListViewHolder(view, type);
        viewHolder.setAction(action);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base class binds first. Only FriendListViewHolder instances also get the item data;
        // any other holder type gets the base step alone.
        super.onBindViewHolder(holder, position);
        if (holder instanceof FriendListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }

}
