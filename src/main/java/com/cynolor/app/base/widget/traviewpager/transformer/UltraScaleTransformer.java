/*
 * Shrinks ViewPager pages as they move from the centre, from full size at position 0 down to a
 * minimum scale at distance 1. The minimum defaults to 0.75 and can be passed to the constructor.
 */
package com.cynolor.app.base.widget.traviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 一个缩放的特效
 */
public class UltraScaleTransformer implements ViewPager.PageTransformer{
    /**
     * 最小缩小比0.75
     */
    private float MIN_SCALE = 0.75f;

    public UltraScaleTransformer(){
    }
    /**
     * The value is not checked; a minScale above 1 makes pages grow as they move off-centre.
     */
    public UltraScaleTransformer(float minScale){
        this.MIN_SCALE=minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        final int pageWidth = page.getWidth();
        //正在离开fragment 0～-1
        //进入fragment 1～0
        // 0 表示在中间
        // -1 表示完全在左边
        // 1 表示完全在右边
        // (0,1)或(0,-1)表示部分在视野中，但未填充整个屏幕。所有其他页面默认屏幕不可见。
        if (position<0) {
            // With the default 0.75, position -0.4 gives 0.75 + 0.25 * 0.6 = 0.9. Positions below
            // -1 also land here and drop under the minimum.
            final float currentPos = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));//渐小
            // 离开
            page.setScaleX(currentPos);
            page.setScaleY(currentPos);
        } else if (position==0) {
            // 在中间
            page.setScaleX(1);//变大到最大
            page.setScaleY(1);//变大到最大
        } else if (position<=1) {
            // 进入fragment
            final float currentPos = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(currentPos );
            page.setScaleY(currentPos );
        }

    }
}
