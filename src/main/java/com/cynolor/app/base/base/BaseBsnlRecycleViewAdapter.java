/*
 * Base adapter whose subclasses supply a single layout id; rows are inflated into the parent
 * without being attached, and each holder binds the item found at its own adapter position.
 */
package com.cynolor.app.base.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public abstract class BaseBsnlRecycleViewAdapter<T extends BaseViewHolder, S> extends BaseRecycleViewAdapter<T, S> {

    public View getViewById(@NonNull ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public View getViewById(@NonNull ViewGroup viewGroup, @LayoutRes int i) {
        return LayoutInflater.from(context).inflate(i, viewGroup, false);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item comes from the holder's adapter position, while the position argument is passed
        // on unchanged.
        if (holder != null)
            holder.bindHolder(context, getItem(holder.getAdapterPosition()), position);

    }
}
