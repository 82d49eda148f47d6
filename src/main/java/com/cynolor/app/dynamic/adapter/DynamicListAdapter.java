/*
 * A refresh-list adapter for notes shown through DynamicViewHolder in item_dynamic rows. The base
 * adapter handles whole-row taps. Avatar taps and heart taps go to an OnPartClickListener set
 * through setOnPartClickListener. An avatar tap sends the author's uid. A heart tap sends the note
 * and its position.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.viewHolder.DynamicViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 动态列表adapter
 */

public class DynamicListAdapter extends BaseRefreshRecycleViewAdapter<DynamicViewHolder, Note> {

    /**
     * Used by both per-row handlers without a null check, so it must be set before taps arrive.
     */
    private OnPartClickListener onPartClickListener;

    @NonNull
    @Override
    public DynamicViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        DynamicViewHolder holder = new DynamicViewHolder(view);
        // Row-level taps are handled by the base adapter. The avatar and heart get their own
        // handlers in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DynamicViewHolder) {
            holder.bindHolder(context, lists.get(position), position);

            // Handlers are set again on every bind, so a recycled holder reports its current row.
            holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onPartClickListener.onPerSonDetailClick(lists.get(position).uid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.mTvHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Passes the whole Note along with its position. The listener can then change
                    // the like state and refresh that single row.
                    onPartClickListener.onLikedClick(lists.get(position), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnPartClickListener {

        // 动态点赞
        void onLikedClick(Note model, int position);

        // 点击头像
        void onPerSonDetailClick(String uid);
    }

    public void setOnPartClickListener(OnPartClickListener listener) {
        onPartClickListener = listener;
    }
}
