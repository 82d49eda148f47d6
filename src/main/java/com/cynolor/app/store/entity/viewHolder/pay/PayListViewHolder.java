/*
 * Shows one payment channel in a list row: bindHolder picks an icon from the channel id, then
 * fills the channel name, the checkbox state and the remark from the PayChannel. The matching
 * binding class fills the view fields. The name, checkbox and remark steps each skip their view
 * when its field is null, as it is after unbind, but the icon view is used without a check.
 */
package com.cynolor.app.store.entity.viewHolder.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.pay.entity.resp.PayChannel;

public class PayListViewHolder extends BaseViewHolder<PayChannel> {

    @BindView(R.id.iv_pay_icon)
    public ImageView iv_pay_icon;

    @BindView(2131495421)
    public TextView tv_pay_main;

    @BindView(R.id.cb_pay)
    public CheckBox cb_pay;

    @BindView(2131495425)
    public TextView tv_pay_remark;

    /**
     * Set by the two-argument constructor; the one-argument constructor passes 0.
     */
    private int type;

    public PayListViewHolder(View itemView) {
        this(itemView, 0);
    }

    public PayListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void bindHolder(Context context, PayChannel payChannel, int position) {
        // Ids are compared with the string literal first, so a null pay_channel_id matches no
        // branch instead of throwing. Ids "1" and "6" share ic_wx, and any id not listed leaves
        // iconResId at 0 when it is passed to setImageResource.
        int iconResId = 0;
        if ("1".equals(payChannel.pay_channel_id) || "6".equals(payChannel.pay_channel_id)) {
            iconResId = com.cynolor.app.base.R.mipmap.ic_wx;
        } else if ("4".equals(payChannel.pay_channel_id)) {
            iconResId = com.cynolor.app.base.R.mipmap.ic_ali;
        } else if ("7".equals(payChannel.pay_channel_id)) {
            iconResId = com.cynolor.app.base.R.mipmap.ic_unionpay;
        }
        iv_pay_icon.setImageResource(iconResId);
        if (tv_pay_main != null)
            tv_pay_main.setText(payChannel.pay_channel);
        if (cb_pay != null)
            cb_pay.setChecked(payChannel.isCheck);
        if (tv_pay_remark != null) {
            tv_pay_remark.setText(payChannel.remark);
            // A null or empty remark hides the remark view with GONE, so a channel without a
            // remark takes no space in the row.
            tv_pay_remark.setVisibility(TextUtils.isEmpty(payChannel.remark) ? View.GONE : View.VISIBLE);
        }
    }
}
