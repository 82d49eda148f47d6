/*
 * Lists feedback types as tappable rows and keeps at most one of them marked as selected.
 * setSelect clears every item's isSelect, marks the given one and records that a choice exists,
 * which isSelect then reports.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.FeedbackType;
import com.cynolor.app.store.entity.viewHolder.FeedbackViewHolder;

public class FeedbackTypeAdapter extends BaseRefreshRecycleViewAdapter<FeedbackViewHolder, FeedbackType> {
    /**
     * Set by setSelect and never reset in this class, so it stays true after the first choice.
     */
    private boolean select;//是否已选择类型

    @Override
    public FeedbackViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        FeedbackViewHolder holder = new FeedbackViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FeedbackViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }

    /**
     * The type must not be null. If it is not one of the items in lists, no listed row ends up
     * selected, yet select still becomes true. notifyDataSetChanged then rebinds every row so the
     * old mark disappears.
     */
    public void setSelect(FeedbackType type) {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).isSelect = false;
        }
        type .isSelect = true;
        this.select = true;
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return select;
    }
}
