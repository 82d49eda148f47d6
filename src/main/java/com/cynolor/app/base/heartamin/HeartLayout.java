/*
 * Spawns ImageView hearts as children of this FrameLayout and animates each with an AnimatorSet
 * that first scales and fades it in, then moves it up and sideways while fading it out, removing
 * the view when the set ends. A Runnable ticker reposts itself through the view's message queue
 * while running is true, so repeated hearts share the same random source, drawables array and
 * duration as single addHeart calls. Detaching drops the pending tick; attaching again reposts it
 * when running is still set.
 */
package com.cynolor.app.base.heartamin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Hearts that float up from the bottom centre and fade out. addHeart sends one heart; start
 * sends one at every interval until the view is detached or stop is called.
 */
public class HeartLayout extends FrameLayout {

    private final Random random = new Random();
    private int[] drawables = new int[0];
    private long duration = 2000;
    private long interval;
    /**
     * Set by start and read by the ticker and on reattach; while it is true the ticker keeps
     * rescheduling itself.
     */
    private boolean running;

    /**
     * Checks running before each heart, then posts itself again after interval ms, so one post
     * starts a chain that ends only when running is false or removeCallbacks drops the pending
     * post.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            addHeart();
            postDelayed(this, interval);
        }
    };

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * How long one heart takes to rise, in ms.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The pictures hearts are picked from at random.
     */
    public void setDrawables(@DrawableRes int... drawables) {
        this.drawables = drawables == null ? new int[0] : drawables;
    }

    /**
     * Sends a heart every interval ms; a second call only changes the interval.
     */
    public void start(long interval) {
        // Clamped to at least 16 ms, roughly one frame at 60 fps, so start(0) sends a heart every
        // 16 ms.
        this.interval = Math.max(interval, 16);
        // When already running, the new interval takes effect from the next tick, because the
        // ticker reads the field each time it reposts.
        if (running) {
            return;
        }
        running = true;
        // Dropping any pending post before posting keeps only one ticker chain alive.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void addHeart() {
        // With no drawables set there is nothing to show, so the call adds no view.
        if (drawables.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(drawables[random.nextInt(drawables.length)]);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(heart, params);

        // Rise distance is the full view height; before layout (height 0) it falls back to 300 dp,
        // e.g. 900 px at density 3.
        float rise = getHeight() > 0 ? getHeight() : 300 * getResources().getDisplayMetrics().density;
        // Random sideways offset within ±40% of the width, e.g. width 1000 gives -400..400 px;
        // before layout the width falls back to a third of the rise.
        float drift = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : rise / 3) * 0.8f;

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.3f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.3f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f));
        // Entry takes a quarter of duration, capped at 300 ms: 2000 gives 300, 800 gives 200.
        enter.setDuration(Math.min(300, duration / 4));
        enter.setInterpolator(new DecelerateInterpolator());

        AnimatorSet fly = new AnimatorSet();
        fly.playTogether(ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        fly.setDuration(duration);
        fly.setInterpolator(new AccelerateInterpolator(0.6f));

        AnimatorSet all = new AnimatorSet();
        // Playing enter then fly in sequence makes a heart's total time entry plus duration, e.g.
        // 2300 ms with the defaults.
        all.playSequentially(enter, fly);
        // Removing the heart when the set ends keeps finished hearts from piling up as children.
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the chain after reattach, since detaching removed the pending post but left
        // running set.
        if (running) {
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so no hearts are added while detached.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
