/*
 * Renders one MemberComboBean as a half-width card showing its title, its price with the expiry
 * period, and an open-state label. convert switches the card between two looks by isSelect(). A
 * selected card is taller, uses a fixed highlight text color and the selected background, and
 * shows the select mask and ShadowLayout. An unselected card uses black text, a rounded background
 * and four separate shadow views. Every view one branch changes is also set by the other, so a
 * recycled card never keeps its earlier look.
 */
package com.cynolor.app.member.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.member.bean.MemberComboBean;
import com.cynolor.app.member.bean.status.MemberText;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;

public class MemberComboHolder extends BaseNewViewHolder<MemberComboBean> {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_price)
    TextView tv_price;
    @BindView(R2.id.layout_content_bg)
    ImageView layout_content_bg;
    @BindView(R2.id.shadow_top)
    View shadow_top;
    @BindView(R2.id.shadow_bottom)
    View shadow_bottom;
    @BindView(R2.id.shadow_left)
    View shadow_left;
    @BindView(R2.id.shadow_right)
    View shadow_right;
    @BindView(R2.id.iv_select_mask)
    View iv_select_mask;
    @BindView(R2.id.tv_open)
    TextView tv_open;
    @BindView(R2.id.shadow_layout)
    ShadowLayout shadow_layout;


    public MemberComboHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_member_combo);
        // These paint tweaks run once per holder, right after super(...) returns, so the bound
        // fields must already be set by then.
        tv_title.getPaint().setStrokeWidth(0.1f);
        tv_price.getPaint().setStrokeWidth(0.1f);
    }

    @Override
    protected void convert(MemberComboBean item, int position) {
        tv_title.setText(item.getTitle());
        // The price is cut to two decimals, not rounded, and printed without an exponent, so
        // 19.999 shows as 19.99. The fixed unit label and MemberText.getExpireTimeText for the
        // unit and duration follow it.
        tv_price.setText(item.getPrice().setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "元/" + MemberText.getExpireTimeText(item.getUnit(), item.getDuration()));
        // Only getIsOpen() == 1 gives the first label; any other value, including 0, gives the
        // second.
        tv_open.setText(item.getIsOpen() == 1 ? "已升级" : "待升级");
        // Two cards share the screen width after a 23dp gap. On a 1080px screen at density 3, 23dp
        // is 69px and (1080 - 69) / 2 gives 505px.
        itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth(context) - DensityUtil.dp2px(23)) / 2;
        if (item.isSelect()) {
            layout_content_bg.getLayoutParams().height = DensityUtil.dp2px(109);
            tv_price.setTextColor(Color.parseColor("#F9D9AC"));
            tv_title.setTextColor(Color.parseColor("#F9D9AC"));
            layout_content_bg.setBackgroundResource(com.cynolor.app.base.R.mipmap.bg_member_combo_select);
            shadow_bottom.setVisibility(View.GONE);
            shadow_top.setVisibility(View.GONE);
            shadow_left.setVisibility(View.GONE);
            shadow_right.setVisibility(View.GONE);
            iv_select_mask.setVisibility(View.VISIBLE);
            shadow_layout.setVisibility(View.VISIBLE);
        } else {
            layout_content_bg.getLayoutParams().height = DensityUtil.dp2px(99.5f);
            tv_price.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
            tv_title.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.black));
            iv_select_mask.setVisibility(View.GONE);
            layout_content_bg.setBackgroundResource(com.cynolor.app.base.R.drawable.bg_radius_5);
            shadow_bottom.setVisibility(View.VISIBLE);
            shadow_top.setVisibility(View.VISIBLE);
            shadow_left.setVisibility(View.VISIBLE);
            shadow_right.setVisibility(View.VISIBLE);
            shadow_layout.setVisibility(View.GONE);
        }
    }
}
