/*
 * Builds a list that mixes one head layout and normal group-buying rows from LayoutWrapper
 * entries, each carrying its own view type and data. getItemViewType reads the type from the
 * wrapper, and onMyCreateViewHolder inflates the matching layout and holder for it.
 * onBindViewHolder then passes the wrapper's data and position to the holder's bindHolder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.groupBuying.GroupBuyingHeadViewHolder;
import com.cynolor.app.store.entity.viewHolder.groupBuying.GroupBuyingListViewHolder;

/**
 * <p>description：拼团的列表数据</p>
 */
public class GroupBuyingListAdapter extends BaseRefreshRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View itemView = null;
        // Any view type other than the two handled here leaves the holder null.
        switch (viewType) {
            case IType.GroupListViewType.GroupHead:
                itemView = getLayout(R.layout.item_gourp_buy_list_head, parent);
                baseViewHolder = new GroupBuyingHeadViewHolder(itemView);
                break;
            case IType.GroupListViewType.GroupNormal:

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_buying_list, parent, false);
                baseViewHolder = new GroupBuyingListViewHolder(itemView);
                // Only normal rows use the adapter as their click listener; head rows get none
                // here.
                itemView.setOnClickListener(this);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseViewHolder) {
            // The holder receives the wrapper's data, not the wrapper itself.
            holder.bindHolder(context,  lists.get(position).data,position);
        }
    }

    public View getLayout(int id, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be GroupHead or GroupNormal for onMyCreateViewHolder to return a holder.
        return lists.get(position).type;
    }
}
