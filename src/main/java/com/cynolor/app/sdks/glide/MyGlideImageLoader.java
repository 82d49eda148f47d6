/*
 * Banner image loader that first sizes each ImageView to full width with a height that follows the
 * image's aspect ratio. It then loads the item through Glide with a cross-fade and default_logo on
 * error, skipping the memory cache and caching all data on disk.
 */
package com.cynolor.app.sdks.glide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.RadioGroup;
import com.cynolor.app.frame.glide.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.youth.banner.loader.ImageLoader;

public class MyGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The params are replaced on every call. With wrap-content height, setAdjustViewBounds
        // lets the view's height follow the loaded image's width-to-height ratio.
        imageView.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        // No placeholder is set, so the view stays empty until either the image or the
        // default_logo error image arrives.
        GlideApp.with(context)
                .load(path)
                .skipMemoryCache(true)
                .error(R.mipmap.default_logo)//图片异常显示这个
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }
}
