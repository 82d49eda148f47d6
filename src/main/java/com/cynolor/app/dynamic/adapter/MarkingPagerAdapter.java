/*
 * A PagerAdapter that turns a list of Goods into banner pages. Each page loads the item's picture
 * with Glide. For items whose color is still 0, a second bitmap load runs Palette to pick a
 * vibrant color and store it back into the Goods object. Image taps are debounced over a 3000 ms
 * window shared by all instances, then reported to an optional OnListener. Pages are added to the
 * container in instantiateItem and removed in destroyItem.
 */
package com.cynolor.app.dynamic.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MarkingPagerAdapter extends PagerAdapter {

    /**
     * The adapter owns this list. setDataSource copies into it rather than keeping the caller's
     * list.
     */
    private List<Goods> mDataSource = new ArrayList<>();

    /**
     * Replaces all items, with null treated as empty, and then tells the pager to rebuild.
     */
    public void setDataSource(List<Goods> list) {
        mDataSource.clear();
        if (list != null) {
            mDataSource.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<Goods> getDataSource() {
        return mDataSource;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Goods model = mDataSource.get(position);

        // Inflated with no parent. The view is attached by addView at the end of this method.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner, null);

        ImageView imageView = view.findViewById(R.id.image);
        Glide.with(container.getContext()).load(model.pic).into(imageView);

        // Color 0 marks an item whose color has not been worked out yet. Once a swatch is found,
        // later page creations skip this work.
        if (model.color == 0) {
            // A separate load as a Bitmap is needed because Palette works on bitmaps. The first
            // load only fills the ImageView.
            Glide.with(container.getContext()).asBitmap().load(model.pic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        // With the default filters cleared, up to 24 colors are sampled. generate
                        // runs in the background and calls back later.
                        Palette.from(resource).clearFilters().maximumColorCount(24).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch swatch = palette.getVibrantSwatch();
                                if (swatch != null) {
                                    // The result is written into the shared Goods object, which is
                                    // why model is final and captured. If no vibrant swatch is
                                    // found, color stays 0 and is tried again next time.
                                    model.color = swatch.getRgb();
                                } else {
                                    Log.e("smallsoho", "swatch为空");
                                }
                            }
                        });
                    }
                }
            });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // A tap only counts if more than 3000 ms have passed since the last counted tap on
                // any banner. With no listener set, the tap is ignored.
                if (!isFastDoubleClick()) {
                    if (onClickListener != null) {
                        // The page position is passed as the second argument.
                        onClickListener.onItemClickListener(model, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        container.addView(view);
        return view;
    }


    private OnListener onClickListener;

    public void setOnClickListener(OnListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires item_home_banner's root to be a LinearLayout. Any other root would
        // throw a ClassCastException.
        container.removeView((LinearLayout) object);
    }

    private static final int FULL_CLICK = 3000;
    /**
     * Static, so the debounce window is shared by every instance of this adapter.
     */
    private static long lastClickTime;

    protected static  boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a counted tap at t=10000 sets lastClickTime. A tap at 12000 (difference 2000)
        // is rejected and does not move the mark. A tap at 13001 is accepted. A negative
        // difference is also accepted.
        if (0 <= timeD && timeD <= FULL_CLICK) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the inflated view itself, which is what instantiateItem returns.
        return view == o;
    }

    public interface OnListener {
        void onItemClickListener(Goods model, int gotoToType);

        void onRbgColor(int rbg);
    }
}
