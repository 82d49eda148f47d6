/*
 * Shows an optional tips text in a single TextView, making it visible only when the bound string
 * is non-blank.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;

public class ExchangeRecordApplyTipsViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_application_tips)
    public TextView mTvApplicationTips;

    public ExchangeRecordApplyTipsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, String data, int pos) {
        // A blank string changes nothing, so the view keeps the visibility and text it had from
        // its layout or an earlier bind.
        if (!StringUtil.isBlank(data)) {
            mTvApplicationTips.setVisibility(View.VISIBLE);
            mTvApplicationTips.setText(data);
        }
    }

}
