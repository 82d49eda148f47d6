/*
 * Fills one item_my_reward row per LuckyDraw: prize name and picture, the time obtained, a
 * subtitle chosen by prize type, and an action button whose text, enabled state and colours come
 * from the status fields. Taps on the button go to the adapter's item-child click listener.
 */
package com.cynolor.app.lottery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.lottery.entity.LuckyDraw;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyRewardAdapter extends BaseQuickAdapter<LuckyDraw, BaseViewHolder> {

    public MyRewardAdapter() {
        super(R.layout.item_my_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyDraw item) {
        ImageView image = helper.getView(R.id.image);
        // Held directly so its enabled state, text colour and background can be set from status
        // further down.
        TextView tvAction = helper.getView(R.id.tv_action);
        // The title and status text are cleared when empty, and a missing picture shows
        // default_logo, so a recycled holder keeps no old values.
        if (!TextUtils.isEmpty(item.prizeName)) {
            helper.setText(R.id.tv_title, item.prizeName);
        } else {
            helper.setText(R.id.tv_title, "");
        }
        if (!TextUtils.isEmpty(item.prizePicture)) {
            GlideUtils.loadImage(mContext, image, item.prizePicture, R.mipmap.default_logo);
        } else {
            image.setImageResource(R.mipmap.default_logo);
        }
        helper.setText(R.id.tv_get_time, "获取时间：" + item.createdAt);
        // Only "CASH" says the prize is already paid into the balance; every other type, null
        // included, shows the end date from endEffectiveDate.
        if ("CASH".equals(item.prizeType)) {
            helper.setText(R.id.tv_subtitle, "已发放到可用余额");
        } else {
            helper.setText(R.id.tv_subtitle, "截止" + item.endEffectiveDate + "之前有效");
        }
        if (!TextUtils.isEmpty(item.statusMsg)) {
            helper.setText(R.id.tv_action, item.statusMsg);
        } else {
            helper.setText(R.id.tv_action, "");
        }
        // Only "GO" enables the button in black; any other status, null included, disables it and
        // turns it gray, so each recycled row resets both looks.
        if ("GO".equals(item.status)) {
            tvAction.setEnabled(true);
            tvAction.setTextColor(mContext.getResources().getColor(R.color.black));
            tvAction.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_black_15));
        } else {
            tvAction.setEnabled(false);
            tvAction.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvAction.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_gray_15));
        }
        helper.addOnClickListener(R.id.tv_action);
    }


}
