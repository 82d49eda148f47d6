/*
 * Renders a mixed list of LayoutWrapper entries. Each entry's type is the RecyclerView view type,
 * and its data field is what the chosen holder binds. getItemViewType exposes the type,
 * onMyCreateViewHolder turns type 17 into a banner holder and 18 into a goods holder, and
 * onBindViewHolder hands the wrapped data to that holder.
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

public class AnnualMeetingRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {


    public AnnualMeetingRecycleViewAdapter() {

    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 17: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annual_meeting_banner, parent, false);
                return new AMBannerViewHolder(view);
            }
            case 18: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annual_meeting_goods, parent, false);
                return new AMGoodsViewHolder(view);
            }
            default: {
                // Any other view type returns null here; onBindViewHolder checks for a null holder
                // before binding.
                return null;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder != null) {
            // Passes the wrapper's data rather than the wrapper itself, so each holder receives
            // only its own payload.
            holder.bindHolder(context, lists.get(position).data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return lists.get(position).type;
    }

}
