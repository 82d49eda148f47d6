/*
 * Banner image loader that shows default_logo at once, then loads the item through Glide. It falls
 * back to default_logo on failure and cross-fades the result, using Glide's default caching.
 */
package com.cynolor.app.sdks.glide;

import android.content.Context;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set directly because the request below has no placeholder; this keeps the view from
        // being empty or showing an old image while loading.
        imageView.setImageResource(R.mipmap.default_logo);
        GlideApp.with(context)
                .load(path)
                .error(R.mipmap.default_logo)//图片异常显示这个
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }
}
