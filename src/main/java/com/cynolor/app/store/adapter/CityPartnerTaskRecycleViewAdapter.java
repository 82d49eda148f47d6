/*
 * Binds task items into list rows. Rows are inflated from the task item layout into a task holder.
 * Binding runs the base adapter's own binding first, then hands the context, the item at that
 * position and the position to the holder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.earning.TaskItem;
import com.cynolor.app.store.entity.viewHolder.CityPartnerTaskViewHolder;

public class CityPartnerTaskRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, TaskItem> {
    @NonNull
    @Override
    public CityPartnerTaskViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_partner_task, parent, false);
        return new CityPartnerTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base binding always runs first. Only holders of the task type then receive item
        // data, so any other holder type is left without task data.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CityPartnerTaskViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
