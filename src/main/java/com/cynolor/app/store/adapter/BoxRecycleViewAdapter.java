/*
 * RecyclerView adapter over BoxItem records. It inflates item_box_home into a BoxViewHolder for
 * every view type and leaves binding to the holder's bindHolder, using the context and list held
 * by the base adapter.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.viewHolder.upgrade.BoxViewHolder;

public class BoxRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, BoxItem> {

    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_home, parent, false);
        return new BoxViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Base-class binding runs first; then a BoxViewHolder receives the list entry at the same
        // position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BoxViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
