package com.cynolor.app.base.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder whose @BindView fields are bound from the item view, filled by bindHolder.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The item view.
     */
    protected View view;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindHolder(Context context, T t, int position);
}
