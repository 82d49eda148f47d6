/*
 * Binds order records into list rows by filling date, order number, total and return-price string
 * resources. The return price is selfPrepareCommission formatted by
 * StringUtil.format2DecimalPrice, and orderType goes into the name view. The product image is
 * loaded through Glide as a bitmap and shown with rounded corners.
 */
package com.cynolor.app.bhs.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BHSOrderAdapter extends BaseQuickAdapter<BHSOrder, BaseViewHolder> {
    public BHSOrderAdapter() {
        super(R.layout.item_bhs_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSOrder item) {
        helper.setText(R.id.tv_date, mContext.getString(R.string.bhs_order_date, item.tradePayTime));
        helper.setText(R.id.tv_order_no, mContext.getString(R.string.order_no, item.tid));
        helper.setText(R.id.tv_total_price, mContext.getString(R.string.order_total, item.payment));
        helper.setText(R.id.tv_return_price, mContext.getString(R.string.order_return_price, StringUtil.format2DecimalPrice(item.selfPrepareCommission)));

        final ImageView view = helper.getView(R.id.iv_img);
        // Loading as a bitmap is needed because the custom target below wraps the raw Bitmap in a
        // RoundedBitmapDrawable. The placeholder and error image are both default_logo.
        Glide.with(mContext)
                .asBitmap()
                .load(item.imageUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.default_logo).error(R.mipmap.default_logo))
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // RoundedBitmapDrawable takes the radius in pixels, so the corners are 30
                        // px at every screen density.
                        circularBitmapDrawable.setCornerRadius(30f);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
        helper.setText(R.id.tv_name, item.orderType);
    }
}
