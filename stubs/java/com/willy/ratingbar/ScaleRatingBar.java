// Stand-in for SimpleRatingBar's ScaleRatingBar: a rating bar whose filled stars pop in with a scale animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void fillStars() {
        super.fillStars();
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (i < Math.ceil(getRating())) {
                // All filled stars pop at once here, each from 1.2 back to 1 in 150 ms, while the
                // library's ScaleRatingBar starts them one after another.
                star.setScaleX(1.2f);
                star.setScaleY(1.2f);
                star.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }
    }
}
