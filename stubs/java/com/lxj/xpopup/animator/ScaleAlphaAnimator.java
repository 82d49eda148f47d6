// Stand-in for XPopup's ScaleAlphaAnimator: scales and fades the content in from a corner or the centre.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {

    public ScaleAlphaAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setScaleX(0f);
        targetView.setScaleY(0f);
        targetView.setAlpha(0f);
        applyPivot();
    }

    private void applyPivot() {
        int w = targetView.getMeasuredWidth();
        int h = targetView.getMeasuredHeight();
        if (popupAnimation == null) {
            return;
        }
        switch (popupAnimation) {
            case ScaleAlphaFromLeftTop:
                targetView.setPivotX(0);
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                targetView.setPivotX(w);
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                targetView.setPivotX(0);
                targetView.setPivotY(h);
                break;
            case ScaleAlphaFromRightBottom:
                targetView.setPivotX(w);
                targetView.setPivotY(h);
                break;
            default:
                targetView.setPivotX(w / 2f);
                targetView.setPivotY(h / 2f);
                break;
        }
    }

    @Override
    public void animateShow() {
        targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(getDuration())
                .setInterpolator(new OvershootInterpolator(1f)).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(getDuration()).start();
    }
}
