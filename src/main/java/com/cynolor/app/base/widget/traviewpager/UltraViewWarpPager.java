package com.cynolor.app.base.widget.traviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * UltraViewPager that takes the height of its tallest page.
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
}
