/*
 * Fills one header row of a refund record list from a RefundLog: an icon chosen by who made the
 * entry, the entry title, and its formatted record time. The three view fields are assigned by
 * ExchangeRecordTitleViewHolder_ViewBinding.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;

public class ExchangeRecordTitleViewHolder extends BaseViewHolder<RefundLog> {

    @BindView(R.id.iv_headicon)
    public ImageView mIvHeadicon;
    @BindView(R.id.tv_user)
    public TextView mTvUser;
    @BindView(R.id.tv_time)
    public TextView mTvTime;

    public ExchangeRecordTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, RefundLog refundLog, int position) {
        // Type 1 gets the system icon. Every other type value, including 0, gets the user icon.
        if (refundLog.type == 1) {
            mIvHeadicon.setImageResource(com.cynolor.app.base.R.mipmap.icon_system);
        } else {
            mIvHeadicon.setImageResource(com.cynolor.app.base.R.mipmap.icon_user);
        }
        mTvUser.setText(refundLog.title);
        mTvTime.setText("" + DataUtil.getSimpleFullTime(refundLog.record_date));
    }
}
