/*
 * Binds Plate entries to rows inflated from the item_prefecture layout. The inherited base adapter
 * supplies the shared context and lists fields and receives row clicks, while each PlateViewHolder
 * fills its own views from the Plate at its position.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.viewHolder.PlateViewHolder;

public class PlateListAdapter extends BaseRefreshRecycleViewAdapter<PlateViewHolder, Plate> {
    @Override
    public PlateViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefecture, parent, false);
        PlateViewHolder viewHolder = new PlateViewHolder(view);
        // The adapter itself is registered as the click listener, so a tap on any row goes to the
        // inherited handler instead of a per-row listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlateViewHolder holder, int position) {
        // The base class binding runs first, and only then does the holder fill its views from
        // lists.get(position).
        super.onBindViewHolder(holder, position);
        if (holder instanceof PlateViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
