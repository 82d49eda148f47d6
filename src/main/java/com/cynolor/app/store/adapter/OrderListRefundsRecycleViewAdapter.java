/*
 * Binds AfterSaleGoods rows into OrderListRefundsViewHolder cells inflated from
 * item_order_list_refunds. Each cell is handed the shared action listener after binding.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.entity.viewHolder.OrderListRefundsViewHolder;

public class OrderListRefundsRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, AfterSaleGoods> {

    /**
     * Set through setOnAction and null until then. It is passed as is to every holder on bind.
     */
    public OrderListRefundsViewHolder.OnActionListener onActionListener;

    public OrderListRefundsRecycleViewAdapter() {
    }

    public void setOnAction(OrderListRefundsViewHolder.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public OrderListRefundsViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_refunds, parent, false);
        // Every holder here is built with false as its second argument.
        return new OrderListRefundsViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof OrderListRefundsViewHolder) {
            // Position indexes lists directly, and the same index is passed on to bindHolder.
            holder.bindHolder(context, lists.get(position), position);
            ((OrderListRefundsViewHolder) holder).setActionListener(onActionListener);
        }
    }
}
