/*
 * Carousel post-layout transform that shrinks each item by 8% per unit of distance from the
 * centre, fades it and shifts it slightly along the scroll axis.
 */
package com.cynolor.app.base.widget.layoutManager;

import android.support.annotation.NonNull;
import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Post layout listener that scales, shifts and fades items by their distance to the center.
 */
public class MyCarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public ItemTransformation transformChild(@NonNull final View child, final float itemPositionToCenterDiff, final int orientation) {
        // A distance of 1 gives a scale of 0.92, and a distance of 2 gives 0.84.
        final float scale = 1 - 0.08f * Math.abs(itemPositionToCenterDiff);
        final float alpha;
        // Items at or past the centre lose half their alpha per unit, so 0.25 gives 0.875. Items
        // before the centre lose 2 per unit, so -0.5 already gives 0.
        if (itemPositionToCenterDiff >= 0 && itemPositionToCenterDiff <= 1) {//正数半透明
            alpha = 1 - 0.5f * Math.abs(itemPositionToCenterDiff);
        } else if (itemPositionToCenterDiff > 1) { //>1半透明
            alpha = 1 - 0.5f * Math.abs(itemPositionToCenterDiff);
        } else if (itemPositionToCenterDiff < 0) { //<0全透明
            alpha = 1 - 2 * Math.abs(itemPositionToCenterDiff);
        } else {
            alpha = 1 - 1 * Math.abs(itemPositionToCenterDiff);
        }

        float translationX = 0f;
        float translationY = 0f;

        // Orientation 1 shifts the item along Y and any other value shifts it along X, by the
        // distance times one dp in pixels. For example, 2 units at density 3 move 6 px.
        if (1 == orientation) {
            translationY = itemPositionToCenterDiff * DensityUtil.dp2px(1);
        } else {
            translationX = itemPositionToCenterDiff * DensityUtil.dp2px(1);
        }
        // Alpha is applied to the view directly, while scale and shift go back to the layout
        // manager through ItemTransformation.
        child.setAlpha(alpha);
        return new ItemTransformation(scale, scale, translationX, translationY);
    }
}
