/*
 * Shows `Goods` items in a `RecyclerView`. Each holder is inflated from `item_best_product_goods`,
 * and filling its views is handed to `BestProductGoodsHolder`. The adapter itself is the click
 * listener of every item view, while the `context` and `lists` it binds from come from
 * `BaseRefreshRecycleViewAdapter`.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.bestProduct.BestProductGoodsHolder;

/**
 * 精品专区首页商品adapter
 */

public class BestProductGoodsAdapter extends BaseRefreshRecycleViewAdapter<BestProductGoodsHolder, Goods> {


    @NonNull
    @Override
    public BestProductGoodsHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing `parent` with `attachToRoot` false keeps the layout root's own params while
        // leaving the attaching to `RecyclerView`.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_best_product_goods, parent, false);
        BestProductGoodsHolder viewHolder = new BestProductGoodsHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BestProductGoodsHolder holder, int position) {
        // The base class's bind runs first; then the holder fills its views from the item at this
        // position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BestProductGoodsHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
