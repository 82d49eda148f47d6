/*
 * Shows the members of a group buy as circular avatars loaded from image URL strings, and marks
 * the row at position 0 as the leader with a badge and a ringed background.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupBuyMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GroupBuyMemberAdapter() {
        super(R.layout.item_group_buy_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadCircleImage(mContext, (ImageView) (helper.itemView.findViewById(R.id.iv_master_headimg)), item, R.mipmap.icon_wait_group_buy);
        // Both branches set the badge visibility and the background, because a recycled row would
        // otherwise keep the leader styling from an earlier bind at position 0.
        if (helper.getLayoutPosition() == 0) {
            //团长标志显示
            helper.itemView.findViewById(R.id.iv_fight_master).setVisibility(View.VISIBLE);
            helper.itemView.findViewById(R.id.iv_master_headimg).setBackgroundResource(R.drawable.bg_circle_group_buy_head);
        } else {
            helper.itemView.findViewById(R.id.iv_fight_master).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.iv_master_headimg).setBackgroundResource(0);
        }
    }
}
