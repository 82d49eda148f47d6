/*
 * Supplies the welcome pager's pages. Each item is a drawable resource id shown in an ImageView
 * built in code, sized to fill the RecyclerView and center-cropped so the picture covers the whole
 * page.
 */
package com.cynolor.app.splash.ui.welcome.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;

/**
 * Welcome pages: one full-size picture (a drawable id) per page.
 */
public class BannerAdapter extends BaseNewAdapter<Integer> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // RecyclerView.LayoutParams is used because the view's parent is the RecyclerView.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    static class BannerHolder extends BaseNewViewHolder<Integer> {

        BannerHolder(ImageView imageView) {
            super(imageView);
        }

        @Override
        protected void convert(Integer data, int position) {
            // A null id leaves the view unchanged, which on a recycled holder means it still shows
            // the previous page's picture.
            if (data != null) {
                ((ImageView) itemView).setImageResource(data);
            }
        }
    }
}
