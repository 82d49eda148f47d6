/*
 * Shows the text of one reply to a feedback entry by writing ReplyInfo.content into the single
 * text view. It writes only when the view is bound and the content is non-blank; otherwise the
 * view keeps whatever it already shows.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.ReplyInfo;

/**
 * description: 反馈的回复
 */

public class FeedBackReplyViewHolder extends BaseViewHolder<ReplyInfo> {
    @BindView(2131495505)
    public TextView mTvReply;

    public FeedBackReplyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, ReplyInfo replyInfo, int position) {
        if (mTvReply!=null && !StringUtil.isBlank(replyInfo.content)){
            mTvReply.setText(replyInfo.content);
        }
    }
}
