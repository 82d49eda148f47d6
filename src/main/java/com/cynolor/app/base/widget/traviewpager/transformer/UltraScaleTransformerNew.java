/*
 * A ViewPager page transformer that shrinks pages as they move away from the centre. Scale falls
 * off linearly with distance from the centred position. It reaches 0.95 at one page away.
 */
package com.cynolor.app.base.widget.traviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 增加了页面scale缩放的效果
 */
public class UltraScaleTransformerNew implements ViewPager.PageTransformer
{

    private static final float MIN_SCALE = 0.95f;

    @Override
    public void transformPage(View page, float position)
    {
        int pageWidth = page.getWidth();
        // Example: at position 0.5 the scale is 0.95 + 0.05 × 0.5 = 0.975, and at ±1 it is 0.95.
        // Pages past +1 are not touched and keep whatever scale they last had.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        if (position < 0)
        {
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position == 0)
        {
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1)
        {
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
