/*
 * Displays one payment channel row in a list: icon, name, optional remark and a selection
 * checkbox. The views are bound into the public fields by PayChannelHolder_ViewBinding before
 * convert runs. convert only shows the isCheck state; it does not change it.
 */
package com.cynolor.app.pay.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.pay.IPay;
import com.cynolor.app.pay.entity.resp.PayChannel;

public class PayChannelHolder extends BaseNewViewHolder<PayChannel> {

    @BindView(R2.id.iv_pay_icon)
    public ImageView iv_pay_icon;
    @BindView(R2.id.tv_pay_main)
    public TextView tv_pay_main;
    @BindView(R2.id.tv_pay_remark)
    public TextView tv_pay_remark;
    @BindView(R2.id.cb_pay)
    public CheckBox cb_pay;

    public PayChannelHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_box);
    }

    @Override
    protected void convert(PayChannel data, int position) {
        int icon = 0;
        if (IPay.PayChannel.WECHAT_APP.equals(data.pay_channel_id) || IPay.PayChannel.WECHAT_MICPAY.equals(data.pay_channel_id)) {
            icon = R.mipmap.ic_wx;
        } else if (IPay.PayChannel.ALIPAY_APP.equals(data.pay_channel_id)) {
            icon = R.mipmap.ic_ali;
        } else if (IPay.PayChannel.UNIONPAY_APP.equals(data.pay_channel_id)) {
            icon = R.mipmap.ic_unionpay;
        }
        iv_pay_icon.setImageResource(icon);
        // Unlike iv_pay_icon, these three views are null-checked before use.
        if (tv_pay_main != null) {
            tv_pay_main.setText(data.pay_channel);
        }
        if (cb_pay != null) {
            cb_pay.setChecked(data.isCheck);
        }
        if (tv_pay_remark != null) {
            tv_pay_remark.setText(data.remark);
            // The remark is hidden when empty so the row does not keep a blank line.
            tv_pay_remark.setVisibility(TextUtils.isEmpty(data.remark) ? View.GONE : View.VISIBLE);
        }
    }
}
