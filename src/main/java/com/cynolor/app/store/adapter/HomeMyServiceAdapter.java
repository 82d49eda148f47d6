/*
 * Shows MyService entries in a grid. Each row is inflated from item_my_service_grid, wrapped in a
 * HomeMyServiceViewHolder, and bound to the MyService at its position after the base class
 * binding.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.data.MyService;
import com.cynolor.app.store.entity.viewHolder.HomeMyServiceViewHolder;

public class HomeMyServiceAdapter extends BaseRefreshRecycleViewAdapter<HomeMyServiceViewHolder, MyService> {

    @Override
    public HomeMyServiceViewHolder onMyCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_service_grid, parent, false);
        HomeMyServiceViewHolder viewHolder = new HomeMyServiceViewHolder(holderView);
        // Registers the adapter itself as the click listener for every row, so all row clicks go
        // to one handler on the adapter. setOnClickListener only accepts this because the adapter
        // type implements View.OnClickListener.
        holderView.setOnClickListener(HomeMyServiceAdapter.this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMyServiceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Always true for the holder type declared here. The bind runs after the base class
        // binding from super.
        if (holder instanceof HomeMyServiceViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }

}
