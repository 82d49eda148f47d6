/*
 * Feeds a ViewPager with one banner page per Goods item. Each page is an inflated item_home_banner
 * layout whose image Glide loads as a bitmap and shows with rounded corners. setDataSource
 * replaces the list, and because getItemPosition always reports POSITION_NONE, every page is
 * rebuilt on refresh. When a goods item has no bgColor yet, a Palette pass over its bitmap stores
 * the vibrant colour back on that item. Image taps reach the registered OnListener only after a
 * 3-second debounce whose timestamp is static, so every instance shares it.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Bitmap;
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
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Adapter-owned list: setDataSource clears and refills it instead of keeping the caller's
     * reference, and getDataSource hands out this same live list.
     */
    private List<Goods> mDataSource = new ArrayList<>();

    public void setDataSource(List<Goods> list) {
        mDataSource.clear();
        if (list != null)
            mDataSource.addAll(list);
        this.notifyDataSetChanged();
    }

    public List<Goods> getDataSource() {
        return mDataSource;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the ViewPager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so new data and the position captured in each click listener stay
        // current.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    private OnListener onClickListener;

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Goods model = mDataSource.get(position);
        // Inflated without a parent; the view is attached to the container explicitly just before
        // it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner, null);

        final ImageView image = view.findViewById(R.id.image);
        Glide.with(container.getContext())
                .asBitmap()
                .load(model.pic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(resource !=null) {
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(container.getContext().getResources(), resource);
                            //设置圆角弧度
                            roundedBitmapDrawable.setCornerRadius(20);
                            image.setImageDrawable(roundedBitmapDrawable);
                            // A bgColor of 0 means no colour has been extracted yet. The
                            // asynchronous Palette result writes the vibrant swatch's RGB into the
                            // goods item, so later rebuilds skip this step. If the bitmap has no
                            // vibrant swatch, bgColor stays 0 and extraction runs again next time.
                            if (model.bgColor == 0) {
                                Palette.from(resource).clearFilters().maximumColorCount(24).generate(new Palette.PaletteAsyncListener() {
                                    @Override
                                    public void onGenerated(Palette palette) {
                                        Palette.Swatch swatch = palette.getVibrantSwatch();
                                        if (swatch != null)
                                            model.bgColor = swatch.getRgb();
                                    }
                                });
                            }
                        }else{
                            // Without a bitmap, a plain Glide load into the view is used, so this
                            // path shows no rounded corners.
                            Glide.with(container.getContext()).asBitmap().load(model.pic).into(image);
                        }
                    }

                });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onItemClickListener(model, position);
                }
            }
        });

        container.addView(view);
        return view;
    }

    public void setOnClickListener(OnListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnListener {
        void onItemClickListener(Goods goods, int position);

        void onRbgColor(int rgb);
    }

    /**
     * Static, so one debounce window is shared by all banner adapters in the process.
     */
    private static long lastClickTime;
    //防止点击间隔小于3秒
    private static int FULL_CLICK = 3000;


    /**
     * Returns true when the last accepted click was at most 3000 ms ago. Rejected clicks leave
     * lastClickTime unchanged, so the window counts from the last accepted click. With an accepted
     * click at 8000 ms, a tap at 10000 (difference 2000) is ignored and a tap at 11500 (difference
     * 3500) is accepted. A negative difference, from the clock moving back, counts as accepted.
     */
    protected static boolean isFastDoubleClick() {

        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastClickTime;
        if (0 <= timeDifference && timeDifference <= FULL_CLICK) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
