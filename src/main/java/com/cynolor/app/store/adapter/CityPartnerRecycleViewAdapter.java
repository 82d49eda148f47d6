/*
 * Two-type list of LayoutWrapper entries. Each wrapper's type picks a banner holder or a goods
 * holder, and the wrapper's data payload, not the wrapper itself, is handed to that holder for
 * binding.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.annualMeeting.AMBannerViewHolder;
import com.cynolor.app.store.entity.viewHolder.annualMeeting.AMGoodsViewHolder;

public class CityPartnerRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {

    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 17 inflates the annual-meeting banner layout and type 18 the goods layout; any
        // other type falls through to return null.
        switch (viewType) {
            case 17: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annual_meeting_banner, parent, false);
                return new AMBannerViewHolder(v);
            }
            case 18: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annual_meeting_goods, parent, false);
                return new AMGoodsViewHolder(v);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof AMGoodsViewHolder || holder instanceof AMBannerViewHolder) {
            // Passes wrapper.data, so each holder must accept the payload type stored with its
            // wrapper type.
            holder.bindHolder(context, lists.get(position).data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the wrapper's own type field, and it must be 17 or 18 for a holder to
        // be created.
        return lists.get(position).type;
    }
}
