/*
 * Binds each MemberReward to an item_member_history row, filling its name, description and
 * creation time and hiding the divider on the final row.
 */
package com.cynolor.app.member.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.member.bean.MemberReward;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ObtainRewardAdapter extends BaseQuickAdapter<MemberReward, BaseViewHolder> {

    public ObtainRewardAdapter() {
        super(R.layout.item_member_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberReward item) {
        View line = helper.getView(R.id.line);
        // An empty type text or description clears the field, since a recycled row may carry earlier text.
        if (!TextUtils.isEmpty(item.reward_type_text)) {
            helper.setText(R.id.tv_name, item.reward_type_text);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.reward_desc)) {
            helper.setText(R.id.tv_sum, item.reward_desc);
        } else {
            helper.setText(R.id.tv_sum, "");
        }
        helper.setText(R.id.tv_time, DataUtil.getDateByCN6(item.created_at));
        // The divider appears only between rows. With 5 items, position 4 equals mData.size() - 1
        // and hides it, while positions 0 to 3 set it back to visible, which a recycled row needs.
        if (helper.getAdapterPosition() == (mData.size() - 1)){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
