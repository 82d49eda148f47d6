/*
 * Static helpers that load images into an ImageView through Glide, mostly with the default_logo
 * drawable as placeholder and error image. The overloads differ in three ways: whether the memory
 * cache is skipped, whether a cross-fade runs, and which transformation is applied. The round,
 * crop and circle forms hand off to GlideUtils. The others build their own request through
 * GlideApp, or through plain Glide in loadRoundImage. Requests in this class set
 * DiskCacheStrategy.ALL, apart from those handed to GlideUtils and loadRoundImage.
 */
package com.cynolor.app.sdks.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.glide.GlideUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class BsnlGlideUtil {

    /**
     * Fetches url into Glide's caches with no target view, so a later load of the same url can be
     * served from cache instead of the network.
     */
    public static void download(Context context, String url) {
        GlideApp.with(context)
                .load(url)
                .preload();
    }

    /**
     * Only forwards to GlideUtils.loadImage with default_logo as fallback; any cropping is done
     * there, not here.
     */
    public static void loadCrop(final Context context, final ImageView imageView, String url) {
        GlideUtils.loadImage(context, imageView, url, R.mipmap.default_logo);
    }

    public static void load(Context context, ImageView imageView, String url) {
        // A null or empty url returns before any request, so the view keeps whatever it showed
        // before and gets no placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // skipMemoryCache(true) makes every call decode again from disk or network, while
        // DiskCacheStrategy.ALL still keeps source and transformed data on disk.
        GlideApp.with(context)
                .load(url)
                .skipMemoryCache(true)
                .error(R.mipmap.default_logo)//图片异常显示这个
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .placeholder(R.mipmap.default_logo)//占位图
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, boolean result) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // true gives the placeholder, error image and cross-fade; false gives a bare request with
        // no placeholder, no error image and no animation.
        if (result) {
            GlideApp.with(context)
                    .load(url)
                    .error(R.mipmap.default_logo)//图片异常显示这个
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .placeholder(R.mipmap.default_logo)//占位图
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()//这样加载的图片没有动画效果，没有动画效果的
                    .into(imageView);
        }

    }

    /**
     * This overload has no empty-url guard, and placeId serves as both placeholder and error
     * image. The cross-fade lasts 300 ms, and setCrossFadeEnabled(true) fades the placeholder out
     * while the image fades in.
     */
    public static void load(Context context, ImageView imageView, String url, @DrawableRes int placeId) {
        GlideApp.with(context)
                .load(url)
                .error(placeId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeId)
                .transition(DrawableTransitionOptions
                        .with(new DrawableCrossFadeFactory.Builder(300)
                                .setCrossFadeEnabled(true)
                                .build()))
                .into(imageView);//有动画效果，加载一个渐变的效果，但需要导入一个DrawbleTransitionOptions包
    }

    /**
     * The same request as the placeId overload, with default_logo fixed as placeholder and error
     * image; unlike load(context, view, url) it keeps the memory cache.
     */
    public static void load2(Context context, ImageView imageView, String url) {
        GlideApp.with(context)
                .load(url)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_logo)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(imageView);
    }

    /**
     * model is passed to Glide.load unchanged, so any model type Glide accepts works here, such as
     * a Uri, File or resource id.
     */
    public static void loadObject(Context context, ImageView imageView, Object model) {
        GlideApp.with(context)
                .load(model)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_logo)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(imageView);
    }

    public static void loadDontAnimate(Context context, ImageView imageView, String url) {
        GlideApp.with(context)
                .load(url)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_logo)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A null drawable returns early. No placeholder or error image is set, so the view keeps its
     * previous content until the drawable is shown.
     */
    public static void loadDrawable(Context context, ImageView imageView, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        GlideApp.with(context)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(imageView);
    }

    /**
     * Rounding and caching are decided by GlideUtils.loadRoundImage; this method only supplies
     * default_logo.
     */
    public static void loadRound(Context context, final ImageView imageView, String url) {
        GlideUtils.loadRoundImage(context, imageView, url, R.mipmap.default_logo);
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        loadCircle(context, imageView, url, R.mipmap.default_logo);
    }

    /**
     * The resource id doubles as its own placeholder, so the same drawable shows before and after
     * the circle transform.
     */
    public static void loadCircle(Context context, ImageView imageView, int src) {
        loadCircle(context, imageView, src, src);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        GlideUtils.loadCircleImage(context, imageView, url, placeholder);
    }

    /**
     * Both circle overloads without a placeholder argument end up here or in the String form, and
     * each passes its arguments to GlideUtils.loadCircleImage.
     */
    public static void loadCircle(Context context, ImageView imageView, int src, int placeholder) {
        GlideUtils.loadCircleImage(context, imageView, src, placeholder);
    }

    /**
     * MultiTransformation applies its parts in order. The bitmap is first center-cropped to the
     * view and then its corners are cut with radius round, so the rounding lands on the final
     * visible edges. The placeholder and error options are applied after the transform options.
     */
    public static void loadRoundImage(final Context context, ImageView imageView, String url, final int round) {
        MultiTransformation transformation = new MultiTransformation<>(
                new CenterCrop(),
                new CornerTransform(context, round));
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .skipMemoryCache(false);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(transformation))
                .apply(myOptions)
                .into(imageView);
    }

}
