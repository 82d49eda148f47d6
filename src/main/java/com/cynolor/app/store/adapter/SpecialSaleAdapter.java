/*
 * Shows special sale Goods rows in a RecyclerView on top of the refresh adapter base. Each holder
 * is built from item_special_sale, with row clicks sent to this adapter's handling from the base.
 * Binding runs the base binding first and then lets SpecialSaleViewHolder fill itself from the
 * base's list at that position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.SpecialSaleViewHolder;

public class SpecialSaleAdapter extends BaseRefreshRecycleViewAdapter<SpecialSaleViewHolder, Goods> {

    @Override
    public SpecialSaleViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_sale, parent, false);
        SpecialSaleViewHolder homeViewHolder = new SpecialSaleViewHolder(view);
        view.setOnClickListener(this);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialSaleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SpecialSaleViewHolder) {
            SpecialSaleViewHolder saleViewHolder = holder;
            saleViewHolder.bindHolder(context, lists.get(position), position);
        }
    }
}
