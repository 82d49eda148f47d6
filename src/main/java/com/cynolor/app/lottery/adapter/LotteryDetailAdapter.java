/*
 * Fills one item_lottery_detail row per UserDrawRecord: the title, the time, the remaining count
 * and the draw count with a sign.
 */
package com.cynolor.app.lottery.adapter;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.lottery.entity.UserDrawRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LotteryDetailAdapter extends BaseQuickAdapter<UserDrawRecord, BaseViewHolder> {
    public LotteryDetailAdapter() {
        super(R.layout.item_lottery_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDrawRecord item) {
        // The name is set from the title when it is non-empty. Otherwise the row's previous
        // text is cleared.
        if (!TextUtils.isEmpty(item.recordTitle)) {
            helper.setText(R.id.tv_name, item.recordTitle);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_time, item.createdAt);
        helper.setText(R.id.tv_balance, "剩余：" + item.remainingNum);
        // The constant is on the left, so a null type takes the else branch; only "INCOME" gives a
        // plus, e.g. drawNum 2 shows +2 and anything else shows -2.
        if ("INCOME".equals(item.type)) {
            helper.setText(R.id.tv_income, "+" + item.drawNum);
        } else {
            helper.setText(R.id.tv_income, "-" + item.drawNum);
        }

    }
}
