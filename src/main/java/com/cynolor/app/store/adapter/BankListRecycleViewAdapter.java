/*
 * Shows bank entries in item_bank rows, each created as a BankListViewHolder and filled by that
 * holder's bindHolder from the bank at the bound position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.entity.viewHolder.BankListViewHolder;

public class BankListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Bank> {
    @Override
    public BankListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new BankListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base class binding runs first; only BankListViewHolder instances are then filled
        // from lists.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BankListViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
