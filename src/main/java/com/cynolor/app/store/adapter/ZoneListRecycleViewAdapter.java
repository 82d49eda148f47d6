/*
 * Lists ZoneItem entries. Each is inflated from the item_invite_detail layout into a
 * ZoneListViewHolder and bound with the item at its position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.helper.ZoneItem;
import com.cynolor.app.store.entity.viewHolder.helper.ZoneListViewHolder;

public class ZoneListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, ZoneItem> {

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is used whatever the view type, since the adapter defines a single kind
        // of row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_detail, parent, false);
        return new ZoneListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is handed over only to a ZoneListViewHolder. After the base call, any other
        // holder is left without data.
        if (holder instanceof ZoneListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
