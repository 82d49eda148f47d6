/*
 * Inflates item_my_collection into MyCollectionViewHolder cells, and each cell binds itself to the
 * Goods entry at its adapter position.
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
import com.cynolor.app.store.entity.viewHolder.MyCollectionViewHolder;

public class MyCollectionRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false);
        return new MyCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only MyCollectionViewHolder instances are bound here. The holder's adapter position, not
        // the position argument, selects the Goods item and is also passed on as the index.
        if (holder instanceof MyCollectionViewHolder)
            holder.bindHolder(context, lists.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
