/*
 * Renders one row of a ranked hot-recommendation list from a Goods object and its adapter
 * position. The product picture loads through Glide with the default logo as placeholder and error
 * image, and the tag image loads through GlideUtils. Volume, the struck-through retail price,
 * commission and the status overlay follow the same rules as HomeSubjectHotViewHolder, and the
 * status also sets the buy button's background and label. Positions 0 to 2 get ranking icons, and
 * a non-empty subtitle becomes a two-colored "上榜理由：" line.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class HotRecommendViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.iv_ranking)
    ImageView ivRanking;//排行
    @BindView(R.id.iv_pic)
    ImageView ivPic;//商品图片
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;//卖量
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice; //vip价格
    @BindView(R.id.tv_price)
    TextView tvPrice;//零售价
    @BindView(R.id.tv_commission)
    TextView tvCommission; //佣金
    @BindView(R.id.iv_disable)
    ImageView ivDisable;//商品状态
    @BindView(R.id.iv_type)
    ImageView ivType;//等级
    @BindView(R.id.tv_status)
    TextView tvStatus;//购买按钮
    @BindView(R.id.iv_tag)
    ImageView ivTag;//标签
    @BindView(R.id.tv_eling)
    TextView tvEling;//上榜理由

    public HotRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods good, int pos) {
        // Both placeholder and error are set to default_logo, so the picture slot shows the logo
        // during loading and after a failed load.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions()
                        .placeholder(com.cynolor.app.base.R.mipmap.default_logo)
                        .error(com.cynolor.app.base.R.mipmap.default_logo))
                .load(good.pic)
                .into(ivPic);
        // The tag image passes 0 instead of a default drawable, unlike the product picture.
        GlideUtils.loadImage(context, ivTag, good.tag_img, 0);

        tvTitle.setText(good.getTitle());

        // A false isVolume() hides the subtitle with GONE, so its row collapses.
        if (good.isVolume()) {
            tvSubTitle.setText(context.getString(com.cynolor.app.base.R.string.mouth_volume, good.volume));
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        tvPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format, good.price));
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, and it can be applied
        // again on rebinding without effect.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A commission of 0 or below empties the text instead of showing a zero amount.
        if (good.commission > 0) {
            tvCommission.setText(context.getString(com.cynolor.app.base.R.string.max_commission, good.commission));
        } else {
            tvCommission.setText("");
        }

        ivType.setImageResource(LoginSDK.getLevelIcon());
        tvVipPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format, good.getIconPrice()));

        // A positive getStatusIcon() value is a drawable id: it drives the overlay, the gray
        // button background and the status label, while 0 or below selects the buyable branch.
        int disableIcon = good.getStatusIcon();
        if (disableIcon > 0) {//icon不为0，说明商品不可购买
            ivDisable.setImageResource(disableIcon);
            ivDisable.setVisibility(View.VISIBLE);
            tvStatus.setBackground(context.getResources()
                    .getDrawable(com.cynolor.app.base.R.drawable.btn_bg_round_gray_solid));
            // Only statuses 4 and 5 set a label. For any other unavailable status, the button
            // keeps the text it already had.
            switch (good.getGoodsStatus()) {
                case 4://售罄
                    tvStatus.setText(com.cynolor.app.base.R.string.tab_time_sell_out);
                    break;
                case 5://未上架
                    tvStatus.setText(com.cynolor.app.base.R.string.tab_time_shelves);
                    break;
            }
        } else {
            // Buyable goods get the accent background and the buy_now label, which replaces any
            // gray styling set when this view last showed an unavailable item.
            ivDisable.setVisibility(View.GONE);
            tvStatus.setBackground(context.getResources()
                    .getDrawable(com.cynolor.app.base.R.drawable.btn_bg_round_accent_solid));
            tvStatus.setText(com.cynolor.app.base.R.string.buy_now);
        }

        // pos is the adapter position, so the first three rows get ranking icons. For example, pos
        // 1 sets hot_two and pos 2 sets hot_three, while from pos 3 on the icon is hidden.
        if (pos < 3) {
            ivRanking.setVisibility(View.VISIBLE);
            switch (pos) {
                case 0:
                    ivRanking.setImageResource(com.cynolor.app.base.R.mipmap.hot_one);
                    break;
                case 1:
                    ivRanking.setImageResource(com.cynolor.app.base.R.mipmap.hot_two);
                    break;
                case 2:
                    ivRanking.setImageResource(com.cynolor.app.base.R.mipmap.hot_three);
                    break;
            }
        } else {
            ivRanking.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as no reason, so neither case reaches the
        // concatenation.
        if (!TextUtils.isEmpty(good.subtitle)) {
            String tip = "上榜理由：";
            String content = tip + good.subtitle;

            SpannableString spannable = new SpannableString(content);
            // Worked example: tip is 5 characters, so for subtitle "abc" the content is 8 long.
            // The first span colors [0,5) with color_text_normal and the second colors [5,8) with
            // color_text_sub. SPAN_EXCLUSIVE_EXCLUSIVE stops either span from growing over text
            // inserted at its edges.
            spannable.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(com.cynolor.app.base.R.color.color_text_normal)),
                    0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(com.cynolor.app.base.R.color.color_text_sub)),
                    tip.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvEling.setText(spannable);
        } else {
            // Clearing the text, rather than leaving it, ensures a reused view does not keep the
            // reason from an earlier item.
            tvEling.setText("");
        }

    }
}
