/*
 * Binds one goods row of the promotion list. It loads the item image with a placeholder, formats
 * the price through a string resource, and shows the title with an optional rounded tag styled in
 * front of it. Taps on the add-to-cart view are registered with the base holder.
 */
package com.cynolor.app.store.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.utils.RoundBackgroundColorSpan;
import com.cynolor.app.store.ui.goods.bean.FullCutBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FullCutGoodsHolder extends BaseNewViewHolder<FullCutBean.FullCutGoodsDtosBean> {

    @BindView(R2.id.iv_image)
    ImageView iv_image;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_vip_price)
    TextView tv_vip_price;

    public FullCutGoodsHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_full_reduced);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers tv_add_cart with the base holder's click dispatch. Without this, taps on it
        // are not reported through the adapter.
        addOnClickListener(R.id.tv_add_cart);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(FullCutBean.FullCutGoodsDtosBean item, int position) {
        GlideApp.with(iv_image.getContext()).load(item.getImgUrl())
                .placeholder(R.mipmap.default_logo)
                .into(iv_image);

        // The price_single resource is a format string, and item.price is its single argument.
        String price = context.getResources().getString(R.string.price_single);
        tv_vip_price.setText(String.format(price, item.price));
        String tag = "";
        // Only type 2 gets the pack tag. Every other type keeps the empty tag, so the span covers
        // 0..0 and the text is just the title.
        if (item.type == 2) {
            tag = context.getResources().getString(R.string.tag_pack);
        }

        @ColorInt int color = context.getResources().getColor(R.color.black);
        @ColorInt int bgColor = Color.parseColor("#FFFFFF");
        // The span's end index equals the tag length, so only the tag prefix is styled. For
        // example, a 2-character tag spans indices 0 to 2, and the title starting at index 2 stays
        // plain.
        int mChildSize = tag.length();
        SpannableString spannableString = new SpannableString(tag + item.title);
        // The sizes are converted from dp to pixels so the rounded tag scales with screen density.
        RoundBackgroundColorSpan mSpan = new RoundBackgroundColorSpan(color, bgColor, DensityUtil.dp2px(9), 35, DensityUtil.dp2px(3), DensityUtil.dp2px(2));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at either of its
        // edges.
        spannableString.setSpan(mSpan, 0, mChildSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setText(spannableString);
    }
}
