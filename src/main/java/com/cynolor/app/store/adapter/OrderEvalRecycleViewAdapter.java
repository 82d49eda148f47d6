/*
 * Adapts a list of Goods into evaluation rows. Each row is inflated from item_eval into an
 * OrderEvalViewHolder, filled by the holder's bindHolder and given the adapter's current action
 * listener, so star ratings reach the caller.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.OrderEvalViewHolder;

/**
 * Description: 商品评价列表
 */
public class OrderEvalRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    public OrderEvalViewHolder.OnActionListener onActionListener;

    /**
     * A listener set here reaches only rows bound afterwards, because each holder receives it
     * during onBindViewHolder.
     */
    public void setOnAction(OrderEvalViewHolder.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public OrderEvalViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewTypeInt) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eval, parent, false);
        OrderEvalViewHolder myViewHolder = new OrderEvalViewHolder(view);
        // Item clicks are wired by the base class on bind, not by the holder.
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only OrderEvalViewHolder rows get data and the listener; any other holder type is
        // handled by the superclass call alone.
        if (holder instanceof OrderEvalViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
            ((OrderEvalViewHolder) holder).setActionListener(onActionListener);
        }
    }
}
