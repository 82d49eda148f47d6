/*
 * Lists GroupDetail rows in the item_group_buy layout through GroupListViewHolder, which is given
 * the adapter when it is created. Each bind hands the item and position to the holder. It also
 * sets a join-button listener that reports the item at that position to onListBuyClick. The
 * adapter keeps only the holder bound most recently, and cancel asks that holder to stop its
 * timers.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.viewHolder.GroupListViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GroupListAdapter extends BaseRecycleViewAdapter<BaseViewHolder, GroupDetail> {
    /**
     * Overwritten on every bind, so it refers only to the last holder bound, not to all visible
     * rows.
     */
    private GroupListViewHolder mHolder;
    public onListBuyClick listener;

    public void setOnBuyClick(onListBuyClick listener) {
        this.listener = listener;
    }

    public interface onListBuyClick {
        void onItemClick(GroupDetail groupDetail);
    }

    @Override
    public GroupListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_buy, parent, false);
        return new GroupListViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof GroupListViewHolder) {
            mHolder = (GroupListViewHolder) holder;
            holder.bindHolder(context, lists.get(position), position);
            // A new listener replaces the previous one on each bind, so a recycled view always
            // reports the position it was last bound to.
            mHolder.tv_go_group_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        // The list may have shrunk since binding, so the position is checked again
                        // at click time. Any exception is logged and the click is still
                        // tracked.
                        if (listener != null && lists != null && lists.size() > position) {
                            listener.onItemClick(lists.get(position));
                        }
                    } catch (Exception e) {
                        Log.e("GroupListAdapter", "onItemClick failed", e);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }
    }

    /**
     * Only the last bound holder's timers are cancelled; before any bind this does nothing.
     */
    public void cancel(){
        if (mHolder != null){
            mHolder.cancelAllTimers();
        }
    }
}
