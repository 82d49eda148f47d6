/*
 * Pager adapter for a zoomable photo preview. Each page inflates a wrapper layout, loads the photo
 * at its position into a PhotoView and reports taps on or outside the photo to one ICLick
 * callback. Pages are added to the container when created and removed when destroyed, and the page
 * view itself serves as the pager's key object.
 */
package com.cynolor.app.store.ui.tabFind.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MaterialItemAdapter extends PagerAdapter {

    /**
     * Held weakly so the adapter does not keep the context alive after the screen closes.
     */
    private WeakReference<Context> activity;
    private ICLick onItemClick;
    /**
     * The constructor replaces this list with its argument, which getCount reads directly.
     */
    private List<MaterialPhoto> imgs = new ArrayList<>();

    public MaterialItemAdapter(Context context, List<MaterialPhoto> imgs) {
        this.activity = new WeakReference<>(context);
        this.imgs = imgs;
    }

    /**
     * Must be set before any tap, since both tap listeners call it without a null check.
     */
    public void setOnItemClick(ICLick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View bezierView;
        // A list of two or more photos uses the multi-photo wrapper. A single photo uses its own
        // wrapper layout.
        if (imgs.size() > 1) {
            bezierView = LayoutInflater.from(activity.get()).inflate(R.layout.item_preview_photo_warp, null);
        } else {
            bezierView = LayoutInflater.from(activity.get()).inflate(R.layout.item_preview_photo_single_warp, null);
        }
        PhotoView photoView = bezierView.findViewById(R.id.pv_photo);
        String path = imgs.get(position).resourceUrl;
        // The case-sensitive ".gif" suffix check sends GIFs straight into the PhotoView as
        // animated images. Other files load as a Drawable into a SimpleTarget, which sets the
        // image once it is ready.
        if (path.endsWith(".gif")) {
            Glide.with(activity.get()).asGif().load(imgs.get(position).resourceUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into(photoView);
        } else {
            Glide.with(activity.get()).asDrawable().load(imgs.get(position).resourceUrl).apply(new RequestOptions().placeholder(R.mipmap.default_logo)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(resource);
                }
            });
        }
        // Taps on the photo and outside it both report the same position and the full list.
        photoView.setOnPhotoTapListener((view, x, y) -> {
            onItemClick.onItemClick(position, imgs);
        });
        photoView.setOnOutsidePhotoTapListener(imageView -> {
            onItemClick.onItemClick(position, imgs);
        });
        container.addView(bezierView);
        return bezierView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }

    public interface ICLick {
        void onItemClick(int position, List<MaterialPhoto> imgs);
    }
}
