/*
 * Shows one coupon award as a fixed coupon label, its usage threshold text and a quantity such as
 * "x2" for a buy number of 2.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;

public class CouponAwardHolder extends BaseNewViewHolder<CouponAward> {


    @BindView(2131495632)
    TextView tv_threshold;
    @BindView(2131495388)
    TextView tv_num;
    @BindView(2131495560)
    TextView tv_sign;

    private boolean isPresent;

    public CouponAwardHolder(ViewGroup parent, boolean isPresent) {
        super(parent, R.layout.item_coupon_award);
        this.isPresent = isPresent;
    }

    @Override
    protected void convert(CouponAward t, int pos) {
        // The label is set on every bind rather than taken from the layout's default text.
        tv_sign.setText("优惠券：");
        tv_threshold.setText(t.getUseThreshold());
        // A buy number of 0 still shows, as "x0".
        tv_num.setText("x"+t.getBuyNum());
    }
}
