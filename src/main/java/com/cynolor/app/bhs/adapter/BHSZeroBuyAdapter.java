/*
 * Renders goods cards in one of two layouts picked at construction. Each card's image is loaded
 * through Glide as a bitmap, with the scale type switched to FIT_XY only when the bitmap arrives.
 * The card also shows a subsidized-price label built from actualPrice, and the title.
 */
package com.cynolor.app.bhs.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BHSZeroBuyAdapter extends BaseQuickAdapter<BHSGoods, BaseViewHolder> {
    public static final int NORMAL_MODE = 0;
    public static final int SHARE_MODE = 1;

    public BHSZeroBuyAdapter(int mode) {
        // Any mode other than NORMAL_MODE, for example SHARE_MODE or 5, selects the share layout.
        super(mode == NORMAL_MODE ? R.layout.adapter_bhs_zero_buy : R.layout.adapter_bhs_zero_buy_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSGoods item) {
        final ImageView imgGood = helper.getView(R.id.img_good);
        Glide.with(mContext)
                .asBitmap()
                .load(item.imageUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo))
                .into(new BitmapImageViewTarget(imgGood) {
                    // Setting FIT_XY before super.onResourceReady stretches the loaded bitmap,
                    // while the placeholder is first drawn with the layout's scale type. On a
                    // recycled view, FIT_XY stays set from the previous load.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgGood.setScaleType(ImageView.ScaleType.FIT_XY);
                        super.onResourceReady(resource, transition);
                    }
                });
        // actualPrice is first formatted to two decimals, then passed through subZeroAndDot, and
        // the result is appended to the literal prefix and currency sign.
        helper.setText(R.id.tv_subsidized_prices, "新人补贴￥" + StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(item.actualPrice)));
        ((TextView) helper.getView(R.id.tv_title)).setText(item.title);
    }

}
