/*
 * Lists ZoneCode entries, one ZoneCodeViewHolder per row inflated from item_zone_code. Each row is
 * bound by passing the entry at its position to the holder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.viewHolder.ZoneCodeViewHolder;

public class ZoneCodesRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, ZoneCode> {

    @Override
    public ZoneCodeViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every row uses the same layout and holder whatever the view type.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_code, parent, false);
        return new ZoneCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any non-null holder is bound, with no check on its class.
        if (holder != null)
            holder.bindHolder(context, lists.get(position), position);
    }
}
