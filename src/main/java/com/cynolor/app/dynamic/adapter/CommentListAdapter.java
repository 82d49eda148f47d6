/*
 * A refresh-list variant of the comment list, built on CommentViewHolder and the same item_comment
 * layout. It shows the divider line in each row. A tap on an avatar is sent, with the commenter's
 * uid, to a listener of CommentAdapter's OnHeadClickListener type.
 */
package com.cynolor.app.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.viewHolder.CommentViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentListAdapter extends BaseRefreshRecycleViewAdapter<CommentViewHolder, Comment> {

    /**
     * Typed as CommentAdapter.OnHeadClickListener, so one listener object can serve both comment
     * adapters.
     */
    private CommentAdapter.OnHeadClickListener onHeadClickListener;

    @NonNull
    @Override
    public CommentViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        // The divider in item_comment is made visible here, once per created view, so every row of
        // this list shows it.
        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
            holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The uid is read from lists at tap time using the position captured at bind.
                    // The listener must already be set.
                    onHeadClickListener.onPerSonDetailClick(lists.get(position).uid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setOnheadClickListener(CommentAdapter.OnHeadClickListener listener) {
        onHeadClickListener = listener;
    }

    public interface OnHeadClickListener {
        void onPerSonDetailClick(String uid);
    }
}
