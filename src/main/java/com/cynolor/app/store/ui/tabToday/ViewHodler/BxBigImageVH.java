/*
 * Binds a single banner image at full screen width, with a height that keeps the picture's aspect
 * ratio, and passes taps to the child-item click listener. Heights are cached per picture URL in a
 * static map that every instance shares, so a later bind of the same URL sets the height at once.
 * On a cache miss, a separate Glide load measures the drawable. The height is applied only if the
 * holder still shows the same model when that load finishes.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.ui.tabToday.entity.BxBigImageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

public class BxBigImageVH extends BaseNewViewHolder<BxBigImageModel> {

    @BindView(R.id.iv_img)
    ImageView banner;

    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    /**
     * Static map from picture URL to {screen width, scaled height}, shared by all holders for the
     * life of the process; only index 1 is read back.
     */
    public static HashMap<String, int[]> width = new HashMap<>();

    public BxBigImageVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(parent, R.layout.item_bx_single_banner);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(final BxBigImageModel model, int position) {
        if (model == null) return;
        // On a cache miss the height is measured once the image loads, then applied and cached for
        // later binds of the same URL.
        if (width != null && width.containsKey(model.data.pic)) {
            int[] dimity = width.get(model.data.pic);
            banner.getLayoutParams().height = dimity[1];
        } else {
            Glide.with(context).load(model.data.pic).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int w = DisplayUtils.getScreenWidth(context);
                    // Height is screen width divided by the image's aspect ratio; e.g. a 1080 px
                    // screen and a 750x375 image give ratio 2.0 and a height of 540.
                    double h = (double) w / ((float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight());
                    width.put(model.data.pic, new int[]{w, (int) h});
                    // The holder may have been recycled to another model while loading; the
                    // reference check keeps it from being resized for the wrong picture, though
                    // the cache entry is still stored.
                    if (getData() == model) {
                        banner.getLayoutParams().height = (int) h;
                        banner.requestLayout();
                    }
                }
            });
        }
        // The displayed load bypasses the memory cache and keeps both source and transformed data
        // on disk, falling back to the default logo on error.
        GlideApp.with(context)
                .load(model.data.pic)
                .skipMemoryCache(true)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemClickListener != null) {
                    // Each tap fires both callbacks in this order, with 0 as the advert index.
                    childItemClickListener.onBaseGoodsClick(model.data);
                    childItemClickListener.onAdvertClick(model.data, 0);
                }
            }
        });
    }


}
