/*
 * Builds and plays one view animation. with picks a Techniques value, the AnimationComposer
 * collects duration, pivot, interpolator and listeners, and playOn applies them to a fresh
 * animator from that technique before starting it. playOn returns a YoYoString holding the
 * animator and view, so the run can be stopped and the view put back. Pivots are set on the view
 * before setTarget, and reset leaves pivots untouched.
 */
package com.cynolor.app.base.widget.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a Techniques animation on a view:
 * YoYo.with(Techniques.BounceOut).duration(3000).withListener(listener).playOn(view).
 */
public class YoYo {

    /**
     * As a pivot, keeps the view's own pivot (its centre unless set).
     */
    private static final float CENTER_PIVOT = Float.MAX_VALUE;

    public static AnimationComposer with(Techniques techniques) {
        return new AnimationComposer(techniques);
    }

    public static class AnimationComposer {
        private final Techniques techniques;
        /**
         * One second unless duration() is called.
         */
        private long duration = BaseViewAnimator.DURATION;
        private float pivotX = CENTER_PIVOT;
        private float pivotY = CENTER_PIVOT;
        private Interpolator interpolator;
        /**
         * Kept after playOn, so each further playOn adds the same listeners to its new animator.
         */
        private final List<Animator.AnimatorListener> listeners = new ArrayList<>();

        private AnimationComposer(Techniques techniques) {
            this.techniques = techniques;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Float.MAX_VALUE keeps the view's own pivot on that axis.
         */
        public AnimationComposer pivot(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationComposer withListener(Animator.AnimatorListener listener) {
            listeners.add(listener);
            return this;
        }

        public YoYoString playOn(View target) {
            // A new animator each time, so each play has its own AnimatorSet and listeners.
            BaseViewAnimator animator = techniques.getAnimator();
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            for (Animator.AnimatorListener listener : listeners) {
                animator.addAnimatorListener(listener);
            }
            // Compared with the sentinel exactly; any other value, 0 included, moves the pivot.
            if (pivotX != CENTER_PIVOT) {
                target.setPivotX(pivotX);
            }
            if (pivotY != CENTER_PIVOT) {
                target.setPivotY(pivotY);
            }
            // setTarget resets the view and then prepares the animators; it runs after duration,
            // interpolator and listeners are set, and start comes last.
            animator.setTarget(target);
            animator.start();
            return new YoYoString(animator, target);
        }
    }

    /**
     * A running YoYo animation.
     */
    public static class YoYoString {
        private final BaseViewAnimator animator;
        private final View target;

        private YoYoString(BaseViewAnimator animator, View target) {
            this.animator = animator;
            this.target = target;
        }

        /**
         * @param reset also puts the view back to its plain state
         */
        public void stop(boolean reset) {
            // Cancelling leaves the view where the animation stopped unless reset is true.
            animator.cancel();
            if (reset) {
                animator.reset(target);
            }
        }
    }
}
