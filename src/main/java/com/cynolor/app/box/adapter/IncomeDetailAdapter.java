/*
 * Fills one item_income_detail row per BoxIncome in BaseQuickAdapter's convert: the description,
 * the signed amount and the creation time from DataUtil.getDateByCN6. Each field is set on every
 * bind, including the empty cases, so a recycled row never shows the previous item's values.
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

public class IncomeDetailAdapter extends BaseQuickAdapter<BoxIncome, BaseViewHolder> {
    public IncomeDetailAdapter() {
        super(R.layout.item_income_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxIncome item) {
        TextView incomeText = helper.getView(R.id.tv_income);
        // The "0.00#" pattern prints at least two and at most three decimals. The values are cut
        // to scale 2 before they are formatted, so the output always has two: 5 becomes "5.00" and
        // 3.456 becomes "3.45".
        DecimalFormat def = new DecimalFormat("0.00#");
        // A null or empty description sets "" explicitly instead of leaving the old text in place.
        if (!TextUtils.isEmpty(item.integral_desc)) {
            helper.setText(R.id.tv_name, item.integral_desc);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (item.integral != null) {
            // Zero and positive amounts get an explicit "+". Negatives carry their own sign.
            // ROUND_DOWN truncates toward zero, so -5.679 shows -5.67. A null integral clears
            // the text.
            if (item.integral.compareTo(BigDecimal.ZERO) >= 0) {
                incomeText.setText("+" + def.format(item.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            } else {
                incomeText.setText(def.format(item.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            }
        } else {
            incomeText.setText("");
        }
        // The time is set on every bind, whichever branch the amount took.
        helper.setText(R.id.tv_time, DataUtil.getDateByCN6(item.created_at));

    }
}
