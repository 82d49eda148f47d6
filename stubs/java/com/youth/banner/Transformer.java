// Stand-in for Banner's Transformer: the page transformers callers pick for the paging effect.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setRotationY(0f);
        }
    }

    /**
     * Turns each page about its vertical centre as it slides, like a tablet's sides.
     */
    public static class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(Math.max(-90f, Math.min(90f, rotation)));
        }
    }
}
