package com.cynolor.app.base.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.sunfusheng.marqueeview.MarqueeView;

/**
 * The home notice line: the marquee library's view, which flips through the lines given to
 * startWithList.
 */
public class BSNLMarqueeView extends MarqueeView {

    public BSNLMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
