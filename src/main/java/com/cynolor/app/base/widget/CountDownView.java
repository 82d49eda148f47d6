/*
 * Draws a translucent filled circle, a white arc that grows clockwise from the top, and a centred
 * label, and calls the finish listener when a timed run completes. start builds a linear
 * ValueAnimator from 0 to 1. Each update stores the fraction in progress and invalidates the view,
 * so onDraw sweeps 360 times that fraction. The running animator is cancelled when a new run
 * starts and when the view leaves its window, and a cancelled run never reports finishing.
 */
package com.cynolor.app.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round "skip" button of the splash screen. start(n) runs an arc around it for n seconds, then
 * tells the OnLoadingFinishListener.
 */
public class CountDownView extends View {

    private static final String TEXT = "跳过";

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Fraction of the countdown done, from 0 to 1, which onDraw turns into the sweep angle; for
     * example 0.25 gives a 90 degree arc.
     */
    private float progress;
    private ValueAnimator animator;
    private OnLoadingFinishListener onLoadingFinishListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixels per dp, so the 2dp stroke scales with the screen. The text size goes through
        // applyDimension in sp, so it also follows the user's font scale.
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#66000000"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * @param seconds length of the countdown
     */
    public void start(int seconds) {
        // Stops any earlier run first, so its end cannot fire the listener in the middle of this
        // one.
        cancel();
        progress = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The long multiplier keeps large second counts from overflowing int; for example 5
        // seconds gives 5000 ms.
        animator.setDuration(seconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each run has its own flag. Animator.cancel calls onAnimationCancel before
            // onAnimationEnd, so the end callback only reports a run that reached its close.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onLoadingFinishListener != null) {
                    onLoadingFinishListener.onFinish();
                }
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        this.onLoadingFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square, and resolveSize keeps that unless the parent's spec fixes or
        // caps it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = arcPaint.getStrokeWidth();
        // Pulls the radius in by half the stroke so the arc's outer edge stays inside the view;
        // for example a 120px square with a 6px stroke gives radius 57.
        float radius = Math.min(cx, cy) - stroke / 2;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // An angle of -90 starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(arcRect, -90, 360 * progress, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting their mean from cy puts
        // the text's vertical middle on the centre.
        canvas.drawText(TEXT, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops redraws after detach, and the cancelled flag keeps the listener
        // from being called.
        cancel();
        super.onDetachedFromWindow();
    }

    public interface OnLoadingFinishListener {
        void onFinish();
    }
}
