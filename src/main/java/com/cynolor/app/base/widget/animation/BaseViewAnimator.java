package com.cynolor.app.base.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * An animation of one view: a subclass fills getAnimatorAgent() with its animators in prepare,
 * and start() plays them together for getDuration().
 */
public abstract class BaseViewAnimator {

    public static final long DURATION = 1000;

    private final AnimatorSet animatorAgent = new AnimatorSet();
    private long duration = DURATION;

    protected abstract void prepare(View target);

    /**
     * Puts the view back to its plain state and prepares the animators for it.
     */
    public BaseViewAnimator setTarget(View target) {
        reset(target);
        prepare(target);
        return this;
    }

    public void start() {
        animatorAgent.setDuration(duration);
        animatorAgent.start();
    }

    public void cancel() {
        animatorAgent.cancel();
    }

    /**
     * Full opacity, no scale, translation or rotation.
     */
    public void reset(View target) {
        target.setAlpha(1);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationX(0);
        target.setRotationY(0);
    }

    public long getDuration() {
        return duration;
    }

    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        animatorAgent.setInterpolator(interpolator);
        return this;
    }

    public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener listener) {
        animatorAgent.addListener(listener);
        return this;
    }

    public AnimatorSet getAnimatorAgent() {
        return animatorAgent;
    }
}
