package com.cynolor.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods title with its tags (combo, self-run, pre-sale...) drawn as labels before it: a
 * TagTextView.
 */
public class GoodsDetailsTagTextView extends TagTextView {

    public GoodsDetailsTagTextView(Context context) {
        super(context);
    }

    public GoodsDetailsTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailsTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
