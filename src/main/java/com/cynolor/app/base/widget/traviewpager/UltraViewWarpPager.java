package com.cynolor.app.base.widget.traviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * UltraViewPager that takes the height of its tallest page when its own height is wrap_content;
 * given a height, its pages keep it.
 */
public class UltraViewWarpPager extends UltraViewPager {

    public UltraViewWarpPager(Context context) {
        this(context, null);
    }

    public UltraViewWarpPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewWarpPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWrapContent(true);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        setWrapContent(params.height == ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
