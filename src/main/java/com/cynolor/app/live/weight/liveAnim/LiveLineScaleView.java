/*
 * Draws its bars through an indicator controller that targets this view. The animation follows the
 * view's state: it starts when the view is both attached and visible, and it is cancelled on
 * detach or when the view is hidden.
 */
package com.cynolor.app.live.weight.liveAnim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "live now" sign: three bars pulsing while the view is shown.
 */
public class LiveLineScaleView extends View {

    private final Paint mPaint = new Paint();
    private final BaseIndicatorController mIndicatorController;

    public LiveLineScaleView(Context context) {
        this(context, null);
    }

    public LiveLineScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLineScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The controller is given this view as its target, so its postInvalidate calls redraw this
        // view.
        mIndicatorController = new LineScalePulseOutRapidIndicator(context);
        mIndicatorController.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing is left to the controller, which uses the white anti-aliased fill set above.
        mIndicatorController.draw(canvas, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden does not animate until onVisibilityChanged reports it
        // visible.
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the animators, and the next attach resumes them through START rather
        // than building new ones.
        mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The attached check keeps animators from starting while the view is off window.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startAnimation();
        } else if (mIndicatorController != null) {
            mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
        }
    }

    /**
     * On the first call the animators are built; on later calls the existing ones are restarted,
     * and any already running are left alone.
     */
    private void startAnimation() {
        if (!mIndicatorController.isAnimationInit()) {
            // createAnimation starts the animators it makes.
            mIndicatorController.initAnimation();
        } else {
            mIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
        }
    }
}
