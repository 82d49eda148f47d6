/*
 * Shows ZoneCode entries in item_zone_code rows. Each created row gets a ZoneCodeViewHolder.
 * Binding passes the context, the entry at that position and the position to the holder's
 * bindHolder, which fills the row.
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

public class HelperInviateRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, ZoneCode> {

    @Override
    public ZoneCodeViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_code, parent, false);
        return new ZoneCodeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base class binding runs first; only ZoneCodeViewHolder instances are then given
        // their entry.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ZoneCodeViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
