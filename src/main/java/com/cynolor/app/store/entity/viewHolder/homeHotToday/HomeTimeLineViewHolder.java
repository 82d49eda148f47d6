/*
 * Fills a timeline product row from a Goods entry with the picture, title, VIP price formatted by
 * StringUtil, retail price, purchase count and commission. Each view is checked for null before it
 * is set, so any view the holder does not have is simply skipped.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class HomeTimeLineViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.img_shop)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView title;
    @BindView(R.id.tv_vip_price)
    TextView vipPrice;
    @BindView(R.id.tv_price)
    TextView price;
    @BindView(R.id.tv_commission)
    TextView commission;
    @BindView(R.id.tv_sales)
    TextView sales;

    public HomeTimeLineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(final Context context, final Goods entry, int pos) {
        if (img != null) {
            GlideUtils.loadImage(context, img, entry.pic, com.cynolor.app.base.R.mipmap.default_logo);
        }

        if (title != null) {
            title.setText(entry.getTitle());
        }

        if (vipPrice != null) {
            vipPrice.setText(StringUtil.formatPrice(entry.vip_price));
        }

        if (price != null) {
            // Only a "￥" prefix is added to price. Unlike vipPrice, it does not pass through
            // StringUtil.formatPrice.
            price.setText("￥" + entry.price);
        }

        // The purchase count is passed through StringUtil.conversion with 2 and suffixed with
        // "人已购买" (people have bought).
        if (sales != null) {
            // When isVolume() is false the sales text is cleared.
            if (entry.isVolume())
                sales.setText(StringUtil.conversion(entry.volume, 2) + "人已购买");
            else
                sales.setText("");

        }

        if (commission != null) {
            // Concatenating with an empty string turns commission into text. Passing a bare int to
            // setText would be taken as a string resource id instead.
            commission.setText("" + entry.commission);
        }

    }


}
