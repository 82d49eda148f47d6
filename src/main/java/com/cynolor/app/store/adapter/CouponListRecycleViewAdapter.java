/*
 * Binds coupon items into the item_coupon layout through CouponListViewHolder. The adapter's
 * selectType is passed to each holder before it binds its item, so every row follows the same
 * selection mode.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.viewHolder.CouponListViewHolder;

public class CouponListRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, CouponItem> {


    /**
     * Public and read on every bind, so a change shows on rows bound after it.
     */
    public int selectType;

    public CouponListRecycleViewAdapter(int selectType) {
        this.selectType = selectType;
    }

    @NonNull
    @Override
    public CouponListViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new CouponListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only CouponListViewHolder rows receive the select type and the data; any other holder is
        // left as the base class bound it.
        if (holder != null && holder instanceof CouponListViewHolder) {
            ((CouponListViewHolder) holder).setSelectType(selectType);
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
