package com.cynolor.app.base.widget.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceOut extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // Keyframes are evenly spaced: scale dips to 0.9, overshoots to 1.05 and ends at 0.3,
        // while alpha stays 1 and then fades to 0 at the end.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, .9f, 1.05f, .3f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, .9f, 1.05f, .3f)
        );
    }
}
