/*
 * Sets a custom starting state for XPopup's scale-and-alpha popup animation.
 */
package com.cynolor.app.live.utils;

import android.view.View;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * 透明度和缩放动画
 * 1.需要设置透明度的View
 * 2.xpopup框架提供的所有动画
 */

public class ScaleAlphaAnimator2 extends ScaleAlphaAnimator {

    public ScaleAlphaAnimator2(View targetView, PopupAnimation popupAnimation) {
        super(targetView, popupAnimation);
    }

    @Override
    public void initAnimator() {
        // Runs after the base setup so that these values overwrite its starting scale and alpha:
        // 80% size at half opacity.
        super.initAnimator();
        targetView.setScaleX(0.8f);
        targetView.setScaleY(0.8f);
        targetView.setAlpha(0.5f);
    }
}
