/*
 * Single-choice adapter for the filter grids. It inflates item_filter_type rows, binds each
 * FilterBase, and stores one selected position so that only the tapped row shows as checked. A tap
 * saves the position, rebinds every row, and then passes the position and item to the click
 * listener.
 */
package com.cynolor.app.base.widget.dialog.flterType;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.data.FilterBase;
import com.cynolor.app.store.entity.viewHolder.dialog.FilterBaseViewHolder;

public class RadioRecycleAdapter extends BaseRecycleViewAdapter {

    @NonNull
    @Override
    public FilterBaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_type, parent, false);
        return new FilterBaseViewHolder(view);
    }

    /**
     * -1 matches no position, so every row starts unchecked.
     */
    private int mSelectedItem = -1;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FilterBaseViewHolder) {
            ((FilterBaseViewHolder) holder).bindHolder(context, (FilterBase) lists.get(position), position);
            FilterBaseViewHolder h = (FilterBaseViewHolder) holder;
            h.status.setChecked(position == mSelectedItem);

            h.status.setTag(position);
            h.status.setOnClickListener(v -> {
                mSelectedItem = position;
                // A full refresh rebinds the previously checked row, which then unchecks.
                notifyDataSetChanged();
                if (iItemClickListener != null) {
                    iItemClickListener.onItemClick(position, getItem(position));
                }
            });
        }
    }
}
