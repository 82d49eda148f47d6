/*
 * Turns a horizontal ViewPager swipe into vertical motion by cancelling each page's horizontal
 * offset and moving it by position times its height. That vertical offset is also kept for
 * getPosition.
 */
package com.cynolor.app.base.widget.traviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class UltraVerticalTransformer implements ViewPager.PageTransformer {

    public UltraVerticalTransformer(){
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        //不给水平滑动
        view.setTranslationX(pageWidth * (-position));

        // Position -1 puts the page one full height above the viewport, and position 1 puts it one
        // full height below.
        yPosition = position * view.getHeight();
        //设置Y轴
        view.setTranslationY(yPosition);

    }

    private float yPosition;
    public float getPosition(){
        return yPosition;
    }
}
