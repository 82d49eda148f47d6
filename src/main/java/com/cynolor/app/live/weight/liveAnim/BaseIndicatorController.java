/*
 * The host view passes itself in through setTarget, and the controller uses that view for size and
 * redraw requests. The animator list is built once by initAnimation and then driven as a group by
 * setAnimationStatus.
 */
package com.cynolor.app.live.weight.liveAnim;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws an animated indicator into the view it is attached to. Subclasses draw with the current
 * animated values and return their animators from createAnimation.
 */
public abstract class BaseIndicatorController {

    public enum AnimStatus {
        START, END, CANCEL
    }

    private View mTarget;
    private List<Animator> mAnimators;

    /**
     * Must be called before getWidth, getHeight or postInvalidate, which all dereference mTarget.
     */
    public void setTarget(View target) {
        this.mTarget = target;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    public void initAnimation() {
        mAnimators = createAnimation();
    }

    /**
     * Lets the host tell a first start, which must build the animators, from a later resume.
     */
    public boolean isAnimationInit() {
        return mAnimators != null;
    }

    public void setAnimationStatus(AnimStatus animStatus) {
        // Before initAnimation there is nothing to drive, so every status is a no-op.
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            switch (animStatus) {
                case START:
                    // Skips animators already running, so a repeated START does not restart them
                    // from the beginning.
                    if (!animator.isRunning()) {
                        animator.start();
                    }
                    break;
                case END:
                    // Animator.end jumps to the final values, while cancel below stops at the
                    // current ones.
                    animator.end();
                    break;
                case CANCEL:
                    animator.cancel();
                    break;
            }
        }
    }
}
