/*
 * Shows one payment record row: the pay time as a formatted date, the price with a leading minus
 * sign, and a label chosen from the pay type.
 */
package com.cynolor.app.member.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.member.bean.PayRecordBean;
import com.cynolor.app.member.bean.status.MemberText;

public class PayRecordHolder extends BaseNewViewHolder<PayRecordBean> {

    @BindView(R2.id.v_line)
    View v_line;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_price)
    TextView tv_price;

    public PayRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_record);
    }

    @Override
    protected void convert(PayRecordBean itemData, int position) {
        // The divider is hidden only at the adapter's last position, so the list ends without a
        // trailing line; INVISIBLE rather than GONE keeps its space, so that row's height matches
        // the others.
        v_line.setVisibility(getAdapter().getLastPosition() == position ? View.INVISIBLE : View.VISIBLE);
        tv_time.setText(DataUtil.getDateByCN6(itemData.getPayTime()));
        tv_price.setText("-" + itemData.getPayPrice());
        tv_name.setText(MemberText.getPayTypeText(itemData.getPayType()));
    }
}
