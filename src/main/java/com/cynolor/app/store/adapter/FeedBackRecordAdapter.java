/*
 * Shows a feedback record as mixed rows: each LayoutWrapper's type picks a holder for feedback
 * info, feedback pictures or a reply. getItemViewType exposes that type, onMyCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes the wrapper's data, not the wrapper
 * itself, to the holder.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.FeedBackInfoViewHolder;
import com.cynolor.app.store.entity.viewHolder.FeedBackReplyViewHolder;
import com.cynolor.app.store.entity.viewHolder.FeedbackPicsViewHolder;

public class FeedBackRecordAdapter extends BaseRefreshRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;// 自定义创建ViewHolder的类型
        // Any type other than these three yields a null holder, which the bind below checks for.
        switch (viewType) {
            case IType.FeedbackRecordType.FEEDBACK_INFO://反馈信息
                baseViewHolder = new FeedBackInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_feedback, parent, false));
                break;
            case IType.FeedbackRecordType.FEEDBACK_PICS://反馈图片
                baseViewHolder = new FeedbackPicsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_apply_pics, parent, false));
                break;
            case IType.FeedbackRecordType.REPLY_INFO://反馈回复
                baseViewHolder = new FeedBackReplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_reply, parent, false));
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) { // 具体显示的逻辑
        super.onBindViewHolder(holder, position);
        if (holder != null) {
            // Only the wrapped data object reaches the holder, so it must be of the model that the
            // holder for that type binds.
            holder.bindHolder(context, lists.get(position).data, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the wrapper, which is what lets one list mix the three
        // row kinds.
        return lists.get(position).type;
    }
}
