/*
 * Binds one membership card history row: entry name, amount text and a Chinese-format date. The
 * divider is hidden on the last row only, so the list ends without a trailing line.
 */
package com.cynolor.app.member.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.member.bean.MemberCardHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MemberCardHistoryAdapter extends BaseQuickAdapter<MemberCardHistory, BaseViewHolder> {

    public MemberCardHistoryAdapter() {
        super(R.layout.item_member_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCardHistory item) {
        View line = helper.getView(R.id.line);
        // Empty text clears the field so a recycled row does not keep an older entry's value.
        if (!TextUtils.isEmpty(item.type_text)) {
            helper.setText(R.id.tv_name, item.type_text);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.num_desc)) {
            helper.setText(R.id.tv_sum, item.num_desc);
        } else {
            helper.setText(R.id.tv_sum, "");
        }
        helper.setText(R.id.tv_time, DataUtil.getDateByCN6(item.created_at));
        // Example: with five entries, position 4 hides the divider and positions 0 to 3 show it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
