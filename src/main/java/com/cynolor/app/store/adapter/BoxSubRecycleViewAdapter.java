/*
 * RecyclerView adapter over Goods items. It inflates item_box_sub_goods into a BoxSubViewHolder
 * for every view type and leaves binding to the holder's bindHolder, using the context and list
 * held by the base adapter.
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
import com.cynolor.app.store.entity.viewHolder.upgrade.BoxSubViewHolder;

public class BoxSubRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_sub_goods, parent, false);
        return new BoxSubViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Base-class binding runs first; then a BoxSubViewHolder receives the list entry at the
        // same position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BoxSubViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
