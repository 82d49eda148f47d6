/*
 * Binds an ApplyInfo refund application into label and value rows backed by ten TextView fields
 * that the companion binding class fills. The reason pair and its section heading appear only for
 * a non-blank reason. The quantity and refund amount pairs appear for any non-null entry. The
 * description pair appears when the description is non-blank, and the picture heading when pics is
 * non-blank.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.refunds.ApplyInfo;

/**
 * Shows the refund application details; each bind hides every row, then shows those this entry
 * fills.
 */
public class ExchangeRecordApplyInfoViewHolder extends BaseViewHolder<ApplyInfo> {

    @BindView(R2.id.tv_submit_application)
    public TextView mTvSubmitApplication;
    @BindView(R2.id.tv_name_reason)
    public TextView mTvNameReason;
    @BindView(R2.id.tv_reason)
    public TextView mTvReason;
    @BindView(R2.id.tv_name_num)
    public TextView mTvNameNum;
    @BindView(R2.id.tv_num)
    public TextView mTvNum;
    @BindView(R2.id.tv_name_price)
    public TextView mTvNamePrice;
    @BindView(R2.id.tv_price)
    public TextView mTvPrice;
    @BindView(R2.id.tv_name_description)
    public TextView mTvNameDesc;
    @BindView(R2.id.tv_description)
    public TextView mTvDesc;
    @BindView(R2.id.tv_submit_pic)
    public TextView mTvSubmitPic;

    public ExchangeRecordApplyInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, ApplyInfo data, int pos) {
        // Every row is hidden first so a reused holder shows only this entry's fields; a null
        // ApplyInfo shows none.
        mTvSubmitApplication.setVisibility(View.GONE);
        mTvNameReason.setVisibility(View.GONE);
        mTvReason.setVisibility(View.GONE);
        mTvNameNum.setVisibility(View.GONE);
        mTvNum.setVisibility(View.GONE);
        mTvNamePrice.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.GONE);
        mTvNameDesc.setVisibility(View.GONE);
        mTvDesc.setVisibility(View.GONE);
        mTvSubmitPic.setVisibility(View.GONE);
        if (data != null) {
            if (!StringUtil.isBlank(data.reason)) {
                mTvSubmitApplication.setVisibility(View.VISIBLE);
                mTvNameReason.setVisibility(View.VISIBLE);
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.reason);
            }
            // Quantity and amount rows are shown for any non-null entry, even when goods_num or
            // refund is zero.
            mTvNameNum.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
            // Concatenation with an empty string turns the count into text, so setText does not
            // read it as a resource id.
            mTvNum.setText(data.goods_num + "");
            mTvNamePrice.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            // The amount gets no formatting, only the yuan character appended to its default
            // string form; a double refund of 12.5 reads as 12.5元.
            mTvPrice.setText(data.refund + "元");
            if (!StringUtil.isBlank(data.description)) {
                mTvNameDesc.setVisibility(View.VISIBLE);
                mTvDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(data.description);
            }
            // Only the picture heading row is toggled here; the pics string itself is not parsed.
            if (!StringUtil.isBlank(data.pics)) {
                mTvSubmitPic.setVisibility(View.VISIBLE);
            }
        }
    }

}
