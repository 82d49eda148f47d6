/*
 * Supplies the base adapter with a LiveCouponHolder for every row, whatever view type it reports,
 * so all coupon rows share one layout.
 */
package com.cynolor.app.live.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.holder.LiveCouponHolder;

public class LiveCouponAdapter extends BaseNewAdapter {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveCouponHolder(parent);
    }
}
