/*
 * Static helpers that load images into ImageViews, plain, with rounded corners or cropped to a
 * circle. Each URL method checks its string first. A null or empty URL falls back to the matching
 * resource overload, passing the default resource ID in both positions, so the placeholder is then
 * the image itself.
 */
package com.cynolor.app.frame.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtils {

    /**
     * 加载网络图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param defResId
     */
    public static void loadImage(Context context, final ImageView imageView, String url, int defResId) {
        // TextUtils.isEmpty is true for both null and "", so both take the fallback branch.
        if (!TextUtils.isEmpty(url)) {
            // skipMemoryCache(true) bypasses the memory cache on every call; defResId is used for
            // both the placeholder and the error image.
            GlideApp.with(context).load(url)
                    .skipMemoryCache(true).error(defResId).placeholder(defResId).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // The placeholder may be null, and setting null clears whatever the view
                    // showed before.
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }
            });

        } else {
            // Empty URL: defResId is loaded as the image and also used as its placeholder.
            loadImage(context, imageView, defResId, defResId);
        }
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param view
     * @param url
     * @param defResId
     */
    public static void loadRoundImage(Context context, ImageView view, String url, int defResId) {
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(url)
                    .error(defResId).placeholder(view.getDrawable()).transition(DrawableTransitionOptions.withCrossFade()).transform(new RoundedCorners(20)).into(view);
        } else {
            loadRoundImage(context, view, defResId, defResId);
        }
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param view
     * @param url
     * @param defResId
     */
    public static void loadCircleImage(Context context, ImageView view, String url, int defResId) {
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(url)
                    .error(defResId).placeholder(view.getDrawable()).transition(DrawableTransitionOptions.withCrossFade()).transform(new CircleCrop()).into(view);
        } else {
            loadCircleImage(context, view, defResId, defResId);
        }
    }

    /**
     * 加载资源
     *
     * @param context
     * @param view
     * @param resId
     * @param defId
     */
    public static void loadImage(Context context, ImageView view, int resId, int defId) {
        // No transform, only skipMemoryCache and a placeholder; the URL version of loadImage calls
        // this with defResId twice.
        GlideApp.with(context).load(resId)
                .skipMemoryCache(true).placeholder(defId)
                .into(view);
    }


    /**
     * 加载资源图片
     *
     * @param context
     * @param view
     * @param resId
     * @param defId   loaded image and placeholder
     */
    public static void loadRoundImage(Context context, ImageView view, int resId, int defId) {
        // Reached from the URL overload's empty branch, which passes defResId in both positions.
        GlideApp.with(context).load(defId)
                .skipMemoryCache(true).placeholder(defId)
                .transform(new RoundedCorners(20)).into(view);
    }


    /**
     * 加载资源图片
     *
     * @param context
     * @param view
     * @param resId
     * @param defId   loaded image and placeholder
     */
    public static void loadCircleImage(Context context, ImageView view, int resId, int defId) {
        GlideApp.with(context).load(defId)
                .skipMemoryCache(true).placeholder(defId)
                .transform(new CircleCrop()).into(view);
    }
}
