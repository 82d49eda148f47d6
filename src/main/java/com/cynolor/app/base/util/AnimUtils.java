/*
 * Fades views in and out with the view's ViewPropertyAnimator over 300 ms, switching visibility at
 * the matching end so a hidden view takes no layout space.
 */
package com.cynolor.app.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimUtils {

    private static final long DURATION = 300;

    /**
     * Makes view visible and fades it in.
     */
    public static void setShowAnimation(View view) {
        if (view == null) {
            return;
        }
        // Stops any running fade first so it does not keep animating alpha against the new one.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener(null) drops a hide listener left on the view's animator, which would
        // otherwise mark the view GONE when this fade ends.
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Fades view out, then hides it.
     */
    public static void setHideAnimation(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting alpha to 1 after hiding means a later plain setVisibility(VISIBLE)
                // shows the view fully.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        }).start();
    }
}
