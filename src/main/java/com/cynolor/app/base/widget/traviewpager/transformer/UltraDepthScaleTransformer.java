/*
 * Gives ViewPager pages a depth effect: each page near the centre is scaled, turned about its
 * vertical axis and shifted by its position. Pages past position 1 are left untouched.
 */
package com.cynolor.app.base.widget.traviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 3D视差缩放效果也不错
 */
public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(View page, float position) {
        // Scale falls linearly from 1 at position 0 to MIN_SCALE at distance 1; for example
        // position -0.5 gives 0.5 * 0.5 + 0.5 = 0.75.
        float scaleFactor = (1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;
        float rotationFactor = (Math.abs(position) * MAX_ROTATION);
        // Every position at or below 0 takes this branch, including pages fully off to the left.
        if (position <= 0f) {
            // The shift pulls the page toward the centre: position -1 moves it right by 0.19 of
            // its width, and position 1 moves it left by the same amount.
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(rotationFactor);
        } else if (position <= 1f) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Right-hand pages get the negated angle, so the two sides turn in mirror directions.
            page.setRotationY(-rotationFactor);
        }
    }
}
