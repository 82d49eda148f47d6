/*
 * Lists payment channels with one selected at a time, tracked both by each PayChannel's isCheck
 * flag and by lastSelectPosition. changeSelect clears the old flag and sets the new one, redrawing
 * only those two rows.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.pay.entity.resp.PayChannel;
import com.cynolor.app.store.entity.viewHolder.pay.PayListViewHolder;

import java.util.List;

public class PayListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, PayChannel> {
    /**
     * Passed to every PayListViewHolder, which decides how each channel row is shown.
     */
    int type;
    /**
     * Points at row 0 until changeSelect or a pre-checked channel from addSourceLists moves it.
     */
    int lastSelectPosition = 0; // 默认选中一项

    public PayListRecycleViewAdapter(int type) {
        this.type = type;
    }

    /**
     * Positions past the end are ignored. Otherwise the old row is unchecked first, then the new
     * one checked, and both are redrawn; reselecting the same row ends up checked.
     */
    public void changeSelect(int position) {
        if (position >= lists.size()) {
            return;
        }
        if (lastSelectPosition != -1 && lastSelectPosition < lists.size()) {
            lists.get(lastSelectPosition).isCheck = false;
            notifyItemChanged(lastSelectPosition);
        }
        lastSelectPosition = position;
        lists.get(lastSelectPosition).isCheck = true;
        notifyItemChanged(lastSelectPosition);
    }

    @Override
    public void addSourceLists(List<PayChannel> lists) {
        super.addSourceLists(lists);
        // The first channel already marked isCheck becomes the selection, counted within the
        // whole list; if none is marked, the previous index stays.
        for (int i = 0, length = lists.size(); i < length; i++) {
            if (lists.get(i).isCheck) {
                // The index is offset into the whole list: with 3 rows already present and 2
                // appended, a check on the second new item gives 5 - 2 + 1 = 4.
                lastSelectPosition = this.lists.size() - length + i;
                break;
            }
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_box, parent, false);
        return new PayListViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Binds the channel, then tags the check box with it so its click handling can read the
        // channel for that row.
        if (holder instanceof PayListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
        if (holder instanceof PayListViewHolder) {
            ((PayListViewHolder) holder).cb_pay.setTag(lists.get(position));
        }
    }
}
