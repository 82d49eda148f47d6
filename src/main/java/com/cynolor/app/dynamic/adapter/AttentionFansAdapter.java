/*
 * A refresh-list adapter for follow and fan rows. Each row is inflated from item_attention_fans
 * and filled by FollowViewHolder. Taps on the follow button and on the avatar go to one
 * OnItemClickListener. The host supplies that listener through setOnItemClickListener, and it must
 * be set before any row can be tapped.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.viewHolder.FollowViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关注 粉丝adapter
 */

public class AttentionFansAdapter extends BaseRefreshRecycleViewAdapter<FollowViewHolder, Follow> {

    /**
     * Shared by every row's click handlers. It is dereferenced without a null check, so it must be
     * assigned before a tap.
     */
    private OnItemClickListener mItemClickListener;

    @NonNull
    @Override
    public FollowViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_fans, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FollowViewHolder) {
            // The base bind runs first, then the holder fills its views from the item at this
            // position.
            holder.bindHolder(context, lists.get(position), position);
            // Each bind replaces the handlers, so a recycled holder always reports its current
            // row. Data is read from lists at tap time, not at bind time.
            holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Passes the uid, the current follow state and the row position. With these
                    // the listener can toggle the follow and refresh just this row.
                    mItemClickListener.onAttentionClick(lists.get(position).uid, lists.get(position).is_followed, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mItemClickListener.onPerSonDetailClick(lists.get(position).uid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onAttentionClick(String uid, int is_attention, int position);

        void onPerSonDetailClick(String uid);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
