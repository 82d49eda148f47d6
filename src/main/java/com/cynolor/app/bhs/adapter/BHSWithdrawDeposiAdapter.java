/*
 * Binds withdrawal records into rows with record id, apply time, and the applied, service and real
 * fees through price_format2. The status label is chosen from auditStatus. The three pending or
 * remitting statuses share one green label, and success gets its own label. AUDIT_REFUSE and
 * REMIT_ERROR share a failure label with a question icon that opens a popup anchored to the label,
 * with a text field from the record.
 */
package com.cynolor.app.bhs.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.popup.BHSWithdrawPopupWindow;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

public class BHSWithdrawDeposiAdapter extends BaseQuickAdapter<BHSCommissionTakeRecord, BaseViewHolder> {

    public BHSWithdrawDeposiAdapter() {
        super(R.layout.item_bhs_withdraw_deposi);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BHSCommissionTakeRecord record) {
        helper.setText(R.id.tv_record_id, record.recordId);
        helper.setText(R.id.tv_apply_time, record.applyTime);
        // Each fee is passed to price_format2 unconverted.
        helper.setText(R.id.tv_apply_fee, mContext.getString(R.string.price_format2, record.applyFee));
        helper.setText(R.id.tv_serve_fee, mContext.getString(R.string.price_format2, record.serveFee));
        helper.setText(R.id.tv_real_fee, mContext.getString(R.string.price_format2, record.realFee));
        // The icon and click listener are reset first because views are recycled. Otherwise a row
        // reused from a failed record would keep its icon and popup.
        final TextView view = helper.getView(R.id.tv_audit_status);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view.setOnClickListener(null);

        // With an empty or unlisted status, no branch runs, and the text and color stay as the
        // recycled view last had them.
        if (!TextUtils.isEmpty(record.auditStatus)) {
            switch (record.auditStatus) {
                case "WAIT_AUDIT":
                case "WAIT_REMIT":
                case "REMIT_RUNNING":
                    //待审核
                    //待打款
                    //打款中
                    view.setText("提现中");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_18BE47));
                    break;
                // Shows remitRemark in the popup when the label is tapped.
                case "AUDIT_REFUSE":
                    //审核拒绝
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_bhs_question), null);
                    view.setText("提现失败");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_text_search));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new popup without a shadow background is built on each tap,
                            // positioned at the tapped label.
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(false)
                                    .atView(view)
                                    .asCustom(new BHSWithdrawPopupWindow(mContext, record.remitRemark))
                                    .show();
                        }
                    });
                    break;
                // Same display as AUDIT_REFUSE, but the popup shows refuseResult.
                case "REMIT_ERROR":
                    //打款异常
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_bhs_question), null);
                    view.setText("提现失败");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_text_search));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(false)
                                    .atView(view)
                                    .asCustom(new BHSWithdrawPopupWindow(mContext, record.refuseResult))
                                    .show();
                        }
                    });
                    break;
                case "REMIT_SUCCESS":
                    //打款成功
                    view.setText("提现成功");
                    view.setTextColor(mContext.getResources().getColor(R.color.color_price));
                    break;
            }

        }

    }
}
