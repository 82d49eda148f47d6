/*
 * Fills one special-sale row from a Goods item. It loads the main and tag images, shows the title,
 * an optional volume line, the struck-through original price and commission text, the current
 * user's level icon from LoginSDK, and the member price. A positive status icon marks the item
 * unavailable: the overlay is shown, the status button turns gray, and its text depends on the
 * goods status. Otherwise the overlay is hidden and the button shows the accent background with
 * buy_now text. A saving line shows the rounded difference between price and icon price, but only
 * when that difference is positive.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SpecialSaleViewHolder extends BaseViewHolder<Goods> {

    @BindView(R2.id.iv_type)
    ImageView ivType;
    @BindView(R2.id.iv_pic)
    ImageView ivPic;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_disable)
    ImageView ivDisable;
    @BindView(R2.id.iv_tag)
    ImageView ivTag;
    @BindView(R2.id.tv_commission)
    TextView tvCommission;

    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.tv_status)
    TextView tvStatus;

    public SpecialSaleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods entity, int position) {

        // Loads as a bitmap, with the default logo shown while loading and again if the load
        // fails.
        Glide.with(context).asBitmap()
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_logo)
                        .error(R.mipmap.default_logo))
                .load(entity.pic).into(ivPic);

        GlideUtils.loadImage(context, ivTag, entity.tag_img, 0); //图片语意

        //商品标题
        tvTitle.setText(entity.getTitle());
        // When isVolume is false the subtitle becomes GONE, collapsing the line instead of leaving
        // blank space.
        if (entity.isVolume()) {
            tvSubTitle.setText(context.getString(R.string.mouth_volume, entity.volume));
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        //原价，划线显示
        tvPrice.setText(context.getString(R.string.price_format, entity.price));
        // ORs the strike-through flag into the existing paint flags, so other flags are kept and
        // repeated binds add nothing.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //分享赚
        if (entity.commission > 0) {
            // The commission appears only when it is above zero.
            tvCommission.setText(context.getString(R.string.max_commission, entity.commission));
        } else {
            // Empty text, rather than hiding, keeps the commission view's place in the layout.
            tvCommission.setText("");
        }

        //用户等级
        ivType.setImageResource(LoginSDK.getLevelIcon());

        //价格
        tvVipPrice.setText(context.getString(R.string.price_format, entity.getIconPrice()));

        //商品状态
        int icon = entity.getStatusIcon();
        // A positive icon is used as a drawable resource id and marks the goods as unavailable.
        if (icon > 0) {
            ivDisable.setImageResource(icon);
            ivDisable.setVisibility(View.VISIBLE);
            // Both branches set the background, so a reused row never keeps the other state's
            // colour.
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_round_gray_solid));
            //售罄或下架
            switch (entity.getGoodsStatus()) {
                // Goods status 4 selects the tab_time_sell_out text and status 5 the
                // tab_time_shelves text.
                case 4:
                    tvStatus.setText(R.string.tab_time_sell_out);
                    break;
                case 5:
                    tvStatus.setText(R.string.tab_time_shelves);
                    break;
            }
        } else {
            ivDisable.setVisibility(View.GONE);
            // Background and buy_now text are set together, which fully resets a row reused after
            // an unavailable item.
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_round_accent_solid));
            tvStatus.setText(R.string.buy_now);
        }

        //节省显示
        double bound = entity.price - entity.getIconPrice();
        // Example: price 99.9 and icon price 59.5 give bound 40.4 (within floating-point error)
        // and cover 40.
        long cover = Math.round(bound);
        // The test uses the unrounded bound, so a saving of 0.3 still shows the line, with cover
        // 0.
        if (bound > 0) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(context.getResources().getString(R.string.save_price_hot, cover));
        } else {
            // A zero or negative difference hides the saving line entirely.
            tvSave.setVisibility(View.GONE);
        }

    }
}
