/*
 * Fills one sales-ranking card. It loads the image with the app logo as a placeholder and shows a
 * rank label for the first three positions. The slogan falls back to fixed text when missing, and
 * the sales figure gets one text size for the ¥ sign and another for the amount.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabToday.entity.BxSalesRanking;

import java.text.DecimalFormat;

public class BxRankingVH extends BaseNewViewHolder<BxSalesRanking> {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_other)
    TextView tv_other;
    /**
     * Keeps at most two decimals and drops trailing zeros, so 12.50 becomes "12.5" and 3.0 becomes
     * "3".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    public BxRankingVH(ViewGroup parent) {
        super(parent, R.layout.item_home_zhongcao);
    }

    @Override
    protected void convert(BxSalesRanking model, int position) {
        BsnlGlideUtil.load(context, iv_img, model.getImagePhotoUrl(), R.mipmap.icon_app_logo);
        // The badge is made visible first because a recycled holder may have hidden it at a later
        // position.
        tv_sign.setVisibility(View.VISIBLE);
        // The label depends on the adapter position, not on the model. Positions 0 to 2 get a
        // label and every other position hides the badge.
        switch (position){
            case 0:{
                tv_sign.setText("冠军技巧");
            }break;
            case 1:{
                tv_sign.setText("亚军技巧");
            }break;
            case 2:{
                tv_sign.setText("季军技巧");
            }break;
            default:{
                tv_sign.setVisibility(View.GONE);
            }break;
        }
        // A null or empty slogan shows the placeholder sentence instead.
        tv_title.setText(TextUtils.isEmpty(model.getSlogan())?"主人太懒了，还没来得及写心得口号~":model.getSlogan());
        String format = context.getResources().getString(R.string.sale_volume, df.format(model.getSalesVolume()));
        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(format);
            // If the formatted string has no ¥, index is -1 and setSpan throws, so the catch below
            // shows the plain text.
            int index = format.indexOf("¥");
            // ¥ 符号的样式
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            // Sizes are in dip: 10 for the ¥ sign, then 17 from the next character to the end of
            // the string.
            stringBuilder.setSpan(sizeSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 金额的样式
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(17, true);
            stringBuilder.setSpan(sizeSpan2, index + 1, format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_other.setText(stringBuilder);
        }catch (Exception e){
            // Falls back to the unstyled text on any span failure.
            tv_other.setText(format);
        }
    }
}
