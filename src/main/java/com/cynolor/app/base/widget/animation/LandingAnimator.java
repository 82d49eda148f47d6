/*
 * Plays a landing entrance: the target shrinks from double size to normal while fading in from
 * transparent.
 */
package com.cynolor.app.base.widget.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class LandingAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        // Each animator is wrapped with a quint ease-out curve, and getDuration() is read now, so
        // the duration must be set before prepare runs.
        getAnimatorAgent().playTogether(
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 2, 1)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 2, 1)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "alpha", 0, 1))
        );
    }
}
