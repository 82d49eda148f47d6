/*
 * Banner image loader that sends each banner item to Glide. It shows default_logo while loading
 * and on failure, cross-fades the result, skips the memory cache and caches all data on disk.
 */
package com.cynolor.app.sdks.glide;

import android.content.Context;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * path is whatever item the banner holds, a url or another model, and goes to Glide.load
     * untouched.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .skipMemoryCache(true)
                .error(R.mipmap.default_logo)//图片异常显示这个
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .placeholder(R.mipmap.default_logo)//占位图
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }
}
