/*
 * Binds a RefundsExpress return-shipment record into three label and value rows under an express
 * info heading: tracking number, carrier and sender phone. Each pair is shown only when its own
 * string is non-blank, and the three checks are independent, so any mix of them can appear. The
 * seven TextView fields come from the companion binding class and are used without null checks.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.refunds.RefundsExpress;

public class ExchangeRecordExpressInfoViewHolder extends BaseViewHolder<RefundsExpress> {

    @BindView(R2.id.express_info)
    public TextView mExpressInfo;
    @BindView(R2.id.tv_name_express_num)
    public TextView mTvNameExpressNum;
    @BindView(R2.id.tv_express_num)
    public TextView mTvExpressNum;
    @BindView(R2.id.tv_name_express_company)
    public TextView mTvNameExpressCompany;
    @BindView(R2.id.tv_express_company)
    public TextView mTvExpressCompany;
    @BindView(R2.id.tv_name_express_phone)
    public TextView mTvNameExpressPhone;
    @BindView(R2.id.tv_express_phone)
    public TextView mTvExpressPhone;

    public ExchangeRecordExpressInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, RefundsExpress data, int pos) {
        // Every row is hidden first so a reused holder shows only this entry's fields; a null
        // RefundsExpress shows none.
        mExpressInfo.setVisibility(View.GONE);
        mTvNameExpressNum.setVisibility(View.GONE);
        mTvExpressNum.setVisibility(View.GONE);
        mTvNameExpressCompany.setVisibility(View.GONE);
        mTvExpressCompany.setVisibility(View.GONE);
        mTvNameExpressPhone.setVisibility(View.GONE);
        mTvExpressPhone.setVisibility(View.GONE);
        if (data != null) {
            // The express info heading depends on the tracking number alone; with only a carrier
            // or phone present it stays hidden.
            if (!StringUtil.isBlank(data.express_no)) {
                mExpressInfo.setVisibility(View.VISIBLE);
                mTvNameExpressNum.setVisibility(View.VISIBLE);
                mTvExpressNum.setVisibility(View.VISIBLE);
                // The tracking number is shown as given; the blank check decides only whether the
                // pair appears.
                mTvExpressNum.setText(data.express_no);
            }
            if (!StringUtil.isBlank(data.express_company)) {
                mTvNameExpressCompany.setVisibility(View.VISIBLE);
                mTvExpressCompany.setVisibility(View.VISIBLE);
                mTvExpressCompany.setText(data.express_company);
            }
            // Example: with express_no empty and both express_company and sender_mobile set, the
            // carrier and phone pairs appear while the heading and number pair stay gone.
            if (!StringUtil.isBlank(data.sender_mobile)) {
                mTvNameExpressPhone.setVisibility(View.VISIBLE);
                mTvExpressPhone.setVisibility(View.VISIBLE);
                mTvExpressPhone.setText(data.sender_mobile);
            }
        }
    }

}
