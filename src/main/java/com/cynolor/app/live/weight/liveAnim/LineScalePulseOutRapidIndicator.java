/*
 * Keeps the parent's three-bar drawing but replaces its animation: each scale runs 0.7, 0.2, 0.7
 * over 600 ms and repeats, with start delays of 400, 200 and 0 ms, so the right bar leads and the
 * pulse moves right to left.
 */
package com.cynolor.app.live.weight.liveAnim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LineScalePulseOutRapidIndicator extends LineScaleIndicator {

    public LineScalePulseOutRapidIndicator(Context context) {
        super(context);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Until its delay ends, a bar keeps the parent's initial scale of 1.0; the left bar does
        // so for 400 ms.
        long[] delays = new long[]{400, 200, 0};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.7f, 0.2f, 0.7f);
            scaleAnim.setDuration(600);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
