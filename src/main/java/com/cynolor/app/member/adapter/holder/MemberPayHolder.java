/*
 * Binds one MemberPayBean as a payment-channel row: the channel name, an icon chosen from
 * pay_channel_id, a checkbox image from isCheck, and a divider hidden at the final position.
 */
package com.cynolor.app.member.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.member.bean.MemberPayBean;

public class MemberPayHolder extends BaseNewViewHolder<MemberPayBean> {
    @BindView(R2.id.tv_text)
    TextView tv_text;
    @BindView(R2.id.v_line)
    View v_line;
    @BindView(R2.id.iv_icon)
    ImageView iv_icon;
    @BindView(R2.id.iv_select)
    ImageView iv_select;

    public MemberPayHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_member_pay);
    }

    @Override
    protected void convert(MemberPayBean item, int position) {
        tv_text.setText(item.pay_channel);
        // res stays 0 for any id other than 1, 4, 6 or 7, so those channels get no mapped icon.
        // Ids 1 and 6 share ic_wx.
        int res = 0;
        if ("1".equals(item.pay_channel_id) || "6".equals(item.pay_channel_id)) {
            res = com.cynolor.app.base.R.mipmap.ic_wx;
        } else if ("4".equals(item.pay_channel_id)) {
            res = com.cynolor.app.base.R.mipmap.ic_ali;
        } else if ("7".equals(item.pay_channel_id)) {
            res = com.cynolor.app.base.R.mipmap.ic_unionpay;
        }
        iv_icon.setImageResource(res);
        iv_select.setImageResource(item.isCheck ? com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3 : com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
        v_line.setVisibility(getAdapter().getLastPosition() == position ? View.GONE : View.VISIBLE);
    }
}
