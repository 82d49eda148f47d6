/*
 * Shows saved addresses in item_address rows and forwards four row actions to one callback object
 * set from outside: edit, set default, delete and row tap. Each bind fills the row through the
 * holder's bindHolder and then attaches a click listener to each of the four views. Every listener
 * reads the adapter position when the click happens, checks it against the shared lists and calls
 * the callback. It then reports the click to the Sensors Data tracker.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.viewHolder.AddressListViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AddressListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Address> {
    /**
     * Callback for the four row actions; onDefaultClick and onDeleteClick also receive the adapter
     * position read at click time.
     */
    public interface onListEditClick {
        void onEditClick(Address address);

        void onDefaultClick(Address address, int position);

        void onDeleteClick(Address address, int position);

        void onItemClick(Address address);
    }

    /**
     * Stays null until setonEditClick is called; while it is null, clicks are still tracked but no
     * callback runs.
     */
    public onListEditClick listener;

    public void setonEditClick(onListEditClick listener) {
        this.listener = listener;
    }

    @Override
    public AddressListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof AddressListViewHolder) {
            // Both the item and the index passed to bindHolder come from getAdapterPosition rather
            // than the position argument.
            holder.bindHolder(context, lists.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            final AddressListViewHolder addressHolder = (AddressListViewHolder) holder;
            // Listeners are set again on every bind, replacing those left from the item this
            // holder showed before. The position is read at click time, so the listener targets
            // whatever item is now at that row even after inserts or removals. A position of -1
            // passes the size check, lists.get then throws, and the catch absorbs it.
            addressHolder.tv_edit.setOnClickListener(v -> {
                try {
                    if (listener != null && lists != null && lists.size() > holder.getAdapterPosition()) {
                        listener.onEditClick(lists.get(holder.getAdapterPosition()));
                    }
                } catch (Exception e) {
                    // Exceptions from the lookup or the callback stop here and are only printed,
                    // so trackViewOnClick below still runs.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Same guard and error handling as the edit listener; the callback also gets the
            // click-time position.
            addressHolder.tv_default.setOnClickListener(v -> {
                try {
                    if (listener != null && lists != null && lists.size() > holder.getAdapterPosition()) {
                        listener.onDefaultClick(lists.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Same guard as the other listeners; the delete callback receives the item and its
            // click-time position.
            addressHolder.tvDel.setOnClickListener(v -> {
                try {
                    if (listener != null && lists != null && lists.size() > holder.getAdapterPosition()) {
                        listener.onDeleteClick(lists.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // A tap anywhere on contentRoot reports the whole item, with no position.
            addressHolder.contentRoot.setOnClickListener(v -> {
                try {
                    if (listener != null && lists != null && lists.size() > holder.getAdapterPosition()) {
                        listener.onItemClick(lists.get(holder.getAdapterPosition()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
