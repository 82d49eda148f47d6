/*
 * Fills one item_integral_detail row per BoxIncome. It works like IncomeDetailAdapter, but it also
 * shows a "余额：" balance line and colours the amount by its sign. The amount and the balance both
 * go through setScale(2, ROUND_DOWN) and the "0.00#" pattern, so they are truncated rather than
 * rounded.
 */
package com.cynolor.app.box.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.box.bean.BoxIncome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class IntegralDetailAdapter extends BaseQuickAdapter<BoxIncome, BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.item_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxIncome item) {
        TextView incomeText = helper.getView(R.id.tv_income);

        // The pattern is the same as in IncomeDetailAdapter: 7 prints "7.00", and after truncation
        // 2.999 prints "2.99".
        DecimalFormat def = new DecimalFormat("0.00#");
        if (!TextUtils.isEmpty(item.integral_desc)) {
            helper.setText(R.id.tv_name, item.integral_desc);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // The balance is truncated to two places, so 100.129 shows "余额：100.12". When
        // balance_integral is null, tv_balance is hidden.
        if (item.balance_integral != null) {
            helper.setText(R.id.tv_balance, "余额：" + def.format(item.balance_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            helper.setVisible(R.id.tv_balance, true);
        } else {
            helper.setVisible(R.id.tv_balance, false);
        }
        // Zero or positive gets a "+" and color_FF2222. Negative keeps its own "-" and gets
        // color_00AD13. For example, 0 shows "+0.00" in the first colour and -1.5 shows "-1.50" in
        // the second. When integral is null, the text is cleared but no colour is set, so the view
        // keeps the colour from the last item bound to it.
        if (item.integral != null) {
            if (item.integral.compareTo(BigDecimal.ZERO) >= 0) {
                incomeText.setTextColor(mContext.getResources().getColor(R.color.color_FF2222));
                incomeText.setText("+" + def.format(item.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            } else {
                incomeText.setTextColor(mContext.getResources().getColor(R.color.color_00AD13));
                incomeText.setText(def.format(item.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            }
        } else {
            incomeText.setText("");
        }
        // The time is set on every bind, whatever happened to the amount and the balance.
        helper.setText(R.id.tv_time, DataUtil.getDateByCN6(item.created_at));
    }
}
