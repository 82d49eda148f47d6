/*
 * Builds the exchange record detail page from LayoutWrapper entries, with each entry's type
 * picking one of six row holders: title, tips, apply info, apply pictures, express info and a
 * divider. getItemViewType feeds that type into onMyCreateViewHolder, and each holder then binds
 * the entry's data at its position.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.ExchangeRecordApplyInfoViewHolder;
import com.cynolor.app.store.entity.viewHolder.ExchangeRecordApplyPicsViewHolder;
import com.cynolor.app.store.entity.viewHolder.ExchangeRecordApplyTipsViewHolder;
import com.cynolor.app.store.entity.viewHolder.ExchangeRecordExpressInfoViewHolder;
import com.cynolor.app.store.entity.viewHolder.ExchangeRecordTitleViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyDivideViewHolder;

public class ExchangeRecordAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its own layout without attaching it to the parent.
        switch (viewType) {
            case IType.RefundsInfoType.TITLE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_title, parent, false);
                return new ExchangeRecordTitleViewHolder(view);
            case IType.RefundsInfoType.TIPS:
                return new ExchangeRecordApplyTipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_tips, parent, false));
            case IType.RefundsInfoType.APPLY_INFO:
                return new ExchangeRecordApplyInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_info, parent, false));
            case IType.RefundsInfoType.APPLY_PICS:
                return new ExchangeRecordApplyPicsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_pics, parent, false));
            case IType.RefundsInfoType.EXPRESS_INFO:
                return new ExchangeRecordExpressInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_express_info, parent, false));
            case IType.RefundsInfoType.DIVISION_LINE:
                return new MyDivideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false));
        }
        // A type outside the six known values returns no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The null check keeps binding from running on a missing holder; every non-null holder
        // receives only its entry's data.
        if (holder != null) {
            holder.bindHolder(context, lists.get(position).data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's stored type must be one of the RefundsInfoType values matched in
        // onMyCreateViewHolder.
        return lists.get(position).type;
    }
}
