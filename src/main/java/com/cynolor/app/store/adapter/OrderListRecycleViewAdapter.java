/*
 * Binds OrderItem rows into OrderListViewHolder cells and passes each one the shared action
 * listener. stopTimer lets the host stop every item's countdown. refreshTimer redraws the rows
 * that are counting down.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.viewHolder.OrderListViewHolder;

public class OrderListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, OrderItem> {

    /**
     * Applied to each holder on bind, so a listener set later reaches rows only as they are
     * rebound.
     */
    public OrderListViewHolder.OnActionListener onActionListener;

    public OrderListRecycleViewAdapter() {
    }

    public void setOnAction(OrderListViewHolder.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void stopTimer() {
        if (lists != null) {
            for (OrderItem item : lists) {
                // Called on every item regardless of status, so lists must hold no null entries.
                item.stopDown();
            }
        }
    }

    public void refreshTimer() {
        if (lists != null) {
            // refresh only the range of orders with status 1 (counting down), if any
            int statusTop = 0;
            // First index with status 1, scanning from the top; stays 0 when none is found.
            for (int i = 0; i < lists.size(); i++) {
                OrderItem item = lists.get(i);
                if (item.status == 1) {
                    statusTop = i;
                    break;
                }
            }

            int statusButtom = 0;
            // Last index with status 1, scanning from the bottom; stays 0 when none is found.
            for (int i = lists.size() - 1; i >= 0; i--) {
                OrderItem item = lists.get(i);
                if (item.status == 1) {
                    statusButtom = i;
                    break;
                }
            }

            // A range refresh happens only when the first status-1 order is past index 0. For
            // example, status 1 at indices 2 and 5 refreshes 4 rows starting at 2. With no match,
            // or a first match at 0, the whole list is redrawn.
            if (statusTop > 0 && statusButtom - statusTop + 1 > 0) {
                notifyItemRangeChanged(statusTop, statusButtom - statusTop + 1);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public OrderListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof OrderListViewHolder) {
            // The listener is set after bindHolder, so bindHolder runs with whatever listener the
            // holder already held.
            holder.bindHolder(context, lists.get(position), position);
            ((OrderListViewHolder) holder).setActionListener(onActionListener);
        }
    }
}
