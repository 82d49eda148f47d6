/*
 * Shows a list of banner images, one row per BannerV5, each loaded with Glide at its original
 * size, center-cropped, with a fade-in and the default logo on error. When a load ends, whether it
 * succeeds or fails, the row's ImageView is resized to the screen width divided by the item count.
 * Its height comes from the single width-to-height ratio kept in originalScale, so all rows come
 * out the same height.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeBxAdAdapter extends BaseQuickAdapter<BannerV5, BaseViewHolder> {

    /**
     * Points to the image view of the row being bound or sized; rows share this one field, so
     * convert and both load callbacks reassign it before using it.
     */
    private ImageView iv_img;
    /**
     * Width-to-height ratio shared by every row, taken from the image at position 0, or from the
     * first image that loads (or the default logo if a load fails) before any ratio is known.
     */
    double originalScale;

    public HomeBxAdAdapter() {
        super(R.layout.item_bx_big_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerV5 item) {
        iv_img = helper.getView(R.id.iv_img);
        if (item == null) {
            return;
        }
        // Shows the default logo while the real image loads, so a recycled row does not keep the
        // previous picture.
        iv_img.setImageResource(R.mipmap.default_logo);

        GlideApp.with(mContext).load(item.pic)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(new DrawableTransitionOptions().crossFade())
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Only when no ratio is known yet, the ratio falls back to the default
                        // logo's intrinsic size so the row still gets a height.
                        if (originalScale == 0) {
                            Drawable dd = mContext.getResources().getDrawable(R.mipmap.default_logo);
                            int width = dd.getIntrinsicWidth();
                            int height = dd.getIntrinsicHeight();
                            originalScale = (float) width / height;
                        }

                        // The callback may run after another row was bound, so the field is
                        // pointed back at this row's view before sizing.
                        iv_img = helper.getView(R.id.iv_img);
                        setImgLayoutParams(DisplayUtils.getScreenWidth(mContext)/getData().size(), originalScale);
                        // Returning false lets Glide still put the error image into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Position 0 sets the ratio (or the first image to load, if none is known
                        // yet), so every row is sized with the same height.
                        if (helper.getAdapterPosition() == 0 || originalScale == 0) {
                            double scale = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();//只算1次
                            originalScale = scale;
                        }
                        iv_img = helper.getView(R.id.iv_img);
                        setImgLayoutParams(DisplayUtils.getScreenWidth(mContext)/getData().size(), originalScale);
                        // Returning false lets Glide still deliver the loaded drawable to the
                        // view.
                        return false;
                    }
                })
                .into(iv_img);
    }

    private void setImgLayoutParams(int width, double scale) {

        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        layoutParams.width = width;
        // Rounds the height up: a 1080-pixel screen with four items gives width 270, and with
        // scale 1.6 the height is ceil(168.75) = 169.
        layoutParams.height = (int) Math.ceil(width / scale);
        iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_img.setLayoutParams(layoutParams);
    }
}
