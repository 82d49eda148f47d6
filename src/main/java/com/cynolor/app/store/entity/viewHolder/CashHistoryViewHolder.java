/*
 * Shows one withdrawal record: its formatted time, a heading, and the amount, fee and actual
 * amount as plain text. tv_status is bound but not set here.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.helper.WithDraw;

public class CashHistoryViewHolder extends BaseViewHolder<WithDraw> {

    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_amount)
    public TextView tv_amount;
    @BindView(R.id.tv_fee)
    public TextView tv_fee;
    @BindView(R.id.tv_actual_amount)
    public TextView tv_actual_amount;

    public CashHistoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, WithDraw value, int position) {
        // The time is formatted once and reused for tv_time and, when title is empty, for the
        // heading as well.
        String time = DataUtil.getDateByCN6(value.withdraw_time);
        if (tv_time != null) {
            tv_time.setText(time);
        }
        if (tv_month != null) {
            // A null or empty title falls back to the formatted date, so a row's heading is never
            // left blank by this branch.
            if (TextUtils.isEmpty(value.title)) {
                tv_month.setText(time);
            } else {
                tv_month.setText(value.title);
            }
        }
        if (tv_amount != null) {
            // Concatenating with an empty string makes the value a String, so the CharSequence
            // overload of setText is used whatever numeric type the field has.
            tv_amount.setText("" + value.amount);
        }
        if (tv_fee != null) {
            tv_fee.setText("" + value.fee);
        }
        if (tv_actual_amount != null) {
            tv_actual_amount.setText("" + value.actual_amount);
        }
    }
}
