/*
 * Inflates item_cash_history into a CashHistoryViewHolder for each WithDraw record and lets the
 * holder bind the record, using the base adapter's context and list entry.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.entity.viewHolder.CashHistoryViewHolder;

public class CashHistoryRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, WithDraw> {
    @NonNull
    @Override
    public CashHistoryViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_history, parent, false);
        return new CashHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Base-class binding runs first; then a CashHistoryViewHolder receives the withdrawal
        // record at the same position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CashHistoryViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
