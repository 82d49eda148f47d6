/*
 * Draws three rounded vertical bars whose heights pulse as a loading animation. draw reads each
 * bar's vertical scale from scaleYFloats; createAnimation starts three repeating, staggered
 * animators that write those scales and call postInvalidate, so every frame redraws with the new
 * heights.
 */
package com.cynolor.app.live.weight.liveAnim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LineScaleIndicator extends BaseIndicatorController {

    /**
     * One vertical scale per bar, indexed like the loop in draw. SCALE is static, so it is already
     * set when this instance field is built, even though it is declared below.
     */
    float[] scaleYFloats = new float[]{SCALE, SCALE, SCALE};
    public static final float SCALE = 1.0f;
    public Context context;

    public LineScaleIndicator(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float lineWidth = getWidth() / 5;
        float lineHeight = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            // For a width of 100, bars are 20 wide and translateX is 20, 64 and 108, which puts
            // the bar centres at 10, 54 and 98 after the half-width shift.
            float translateX = getWidth() / 5 * (2 * 1.1f * i + 1);

            canvas.translate(translateX - (lineWidth / 2), lineHeight);
            canvas.scale(SCALE, scaleYFloats[i]);
            // The bar spans 0.8 of the height centred on the translated origin, so the vertical
            // scale shrinks it toward the middle.
            RectF rectF = new RectF(-lineWidth / 2, -getHeight() / 2.5f, (lineWidth / 2), getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, 3, 3, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        long[] delays = new long[]{100, 200, 300};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(500);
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

    private int dp2px(int dpVal) {
        return (int) context.getResources().getDisplayMetrics().density * dpVal;
    }
}
