package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Shows an exchange record as a list of mixed rows, one holder type per LayoutWrapper.type.
 */
public class ExchangeRecordAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 to 5 map to the title, tips, apply info, pictures, express info and divider
        // rows, in that order.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_title, parent, false);
                return new ExchangeRecordTitleViewHolder(view);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_tips, parent, false);
                return new ExchangeRecordApplyTipsViewHolder(view1);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_info, parent, false);
                return new ExchangeRecordApplyInfoViewHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_pics, parent, false);
                return new ExchangeRecordApplyPicsViewHolder(view3);
            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_express_info, parent, false);
                return new ExchangeRecordExpressInfoViewHolder(view4);
            case 5:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false);
                return new MyDivideViewHolder(view5);
        }
        // Any other type returns null, so every LayoutWrapper.type in the list must be 0 to 5.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder != null) {
            // Holders get only the wrapper's data, not the LayoutWrapper or the list.
            holder.bindHolder(context, lists.get(position).data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return lists.get(position).type;
    }
}
