package com.cynolor.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RadioGroup: the platform group, with its LayoutParams and OnCheckedChangeListener.
 */
public class RadioGroup extends android.widget.RadioGroup {

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
