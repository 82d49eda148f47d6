/*
 * Shows one ViewPager page per BHSGoods, choosing between a goods-details layout and a home-banner
 * layout by the type field. setDataSource replaces the list and triggers a refresh, and
 * getItemPosition forces every page to be rebuilt. instantiateItem inflates the page, starts an
 * asynchronous Glide load into its ImageView and adds the view to the container. destroyItem
 * removes that same view. On the home layout, the loaded bitmap is given rounded corners and may
 * write a sampled colour back into the model, and image taps go to the registered OnListener.
 * setType must be called before pages are created, because type is only read inside
 * instantiateItem.
 */
package com.cynolor.app.bhs.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class BHSBannerPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter and never replaced, so getDataSource hands out this live instance and
     * getCount always reflects its current size.
     */
    private List<BHSGoods> mDataSource = new ArrayList<>();

    private OnListener onClickListener;

    /**
     * Defaults to 0, which takes the home-banner branch; only GOODSDETAILS_BANNER selects the
     * details layout.
     */
    private int type;//类型
    public static final int GOODSDETAILS_BANNER = 1;//商品详情

    /**
     * Copies the caller's elements rather than keeping their list, so later changes to that list
     * do not reach the pager; a null list leaves zero pages.
     */
    public void setDataSource(List<BHSGoods> list) {
        mDataSource.clear();
        if (list != null) {
            mDataSource.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<BHSGoods> getDataSource() {
        return mDataSource;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // ViewPager passes a position in 0..getCount()-1, and the model is captured by the load
        // and click callbacks below.
        BHSGoods model = mDataSource.get(position);
        View view;
        if (type == GOODSDETAILS_BANNER) {//商品详情
            // Inflated with no parent; the view is attached manually to the container before
            // returning.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_bhs_goods_details_banner, null);
            ImageView image = view.findViewById(R.id.image);

            // A custom target lets the scale type be set only once the drawable has arrived,
            // rather than while the page is empty.
            Glide.with(container.getContext()).load(model.imageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageDrawable(resource);
                }
            });
        } else {//首页
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_bhs_home_banner, null);
            ImageView image = view.findViewById(R.id.image);

            // Loaded as a Bitmap so it can be wrapped in a rounded drawable and sampled by
            // Palette.
            Glide.with(container.getContext()).asBitmap().load(model.imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(container.getContext().getResources(), resource);
                        // Corner radius of 20 pixels in the bitmap's own scale.
                        circularBitmapDrawable.setCornerRadius(20.0F);
                        image.setImageDrawable(circularBitmapDrawable);

                        // A bgColor of 0 means no colour has been sampled yet; the asynchronous
                        // result is written into the shared model, so later rebuilds skip
                        // sampling, while a missing vibrant swatch leaves 0 and sampling runs
                        // again next time.
                        if (model.bgColor == 0) {
                            Palette.from(resource).clearFilters().maximumColorCount(24).generate(palette -> {
                                Palette.Swatch swatch = palette.getVibrantSwatch();
                                if (swatch != null) {
                                    model.bgColor = swatch.getRgb();
                                }
                            });
                        }
                    } else {
                        // Fallback path that loads the same URL straight into the view without
                        // rounding or colour sampling.
                        Glide.with(container.getContext()).asBitmap().load(model.imageUrl).into(image);
                    }
                }
            });

            // Only home-banner pages are clickable; the listener field is read at tap time, so a
            // listener set after the page was built still receives the callback.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClickListener(model, position);
                    }
                }
            });
        }
        container.addView(view);
        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the object back to a View.
        return view;
    }

    public void setOnClickListener(OnListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnListener {
        void onItemClickListener(BHSGoods model, int position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
