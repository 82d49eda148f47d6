/*
 * Shows one red packet award row: a fixed label, the award's use threshold and its count. The
 * isPresent flag from the constructor is stored but convert doesn't read it.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;

public class HongBaoAwardHolder extends BaseNewViewHolder<HongBaoAward> {
    private boolean isPresent;

    public HongBaoAwardHolder(ViewGroup parent, boolean isPresent) {
        super(parent, R.layout.item_coupon_award);
        this.isPresent = isPresent;
    }

    @BindView(R2.id.tv_threshold)
    TextView tv_threshold;//红包门槛
    @BindView(R2.id.tv_num)
    TextView tv_num;//红包个数
    @BindView(R2.id.tv_sign)
    TextView tv_sign;//标记

    @Override
    protected void convert(HongBaoAward award, int position) {
        tv_sign.setText("红包：");
        tv_threshold.setText(award.getUseThreshold());
        // The count is prefixed with "x", so buyNum 2 shows as "x2".
        tv_num.setText("x" + award.getBuyNum());
    }



}
