/*
 * Fills a product row with a cover image, a title and a formatted price. bindHolder builds Glide
 * request options around a rounded-corner transform sized through dip2px, then loads either the
 * item's picture or the default logo with those options.
 */
package com.cynolor.app.store.entity.viewHolder.bestProduct;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BestProductGoodsHolder extends BaseViewHolder<Goods> {

    @BindView(R.id.iv_image)
    ImageView mIvCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bx_price)
    TextView mTvBxPrice;
    @BindView(R.id.tv_resale_price)
    TextView mTvResalePrice;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;

    public BestProductGoodsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods goods, int position) {
        // The 10 dp corner radius is converted to pixels for this screen's density before the
        // transform is made.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 10));
        transformation.setExceptCorner(false, false, true, true);
        // The placeholder shows while loading and the error image on failure; skipMemoryCache
        // makes Glide neither read nor store this image in its memory cache.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transforms(transformation);
        // A blank picture string loads the default logo resource through the same options, so the
        // fallback still gets the corner transform.
        if (StringUtils.isBlank(goods.pic)) {
            Glide.with(context)
                    .load(R.mipmap.default_logo)
                    .apply(options)
                    .into(mIvCover);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(goods.pic)
                    .apply(options)
                    .into(mIvCover);
        }

        mTvTitle.setText(goods.getTitle());
        mTvBxPrice.setText(context.getString(R.string.price_format, goods.price));
    }

    /**
     * Rounds to the nearest pixel for non-negative input: 3 dp at density 1.5 is 4.5, plus 0.5
     * gives 5.0, cast to 5.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }
}
