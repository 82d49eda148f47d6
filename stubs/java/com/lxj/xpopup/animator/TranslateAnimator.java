// Stand-in for XPopup's TranslateAnimator: slides the content in from one side (fading too for TranslateAlpha*).
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    private float startTranslationX;
    private float startTranslationY;
    private float hiddenTranslationX;
    private float hiddenTranslationY;
    private boolean fade;

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        startTranslationX = targetView.getTranslationX();
        startTranslationY = targetView.getTranslationY();
        hiddenTranslationX = startTranslationX;
        hiddenTranslationY = startTranslationY;
        int w = targetView.getMeasuredWidth();
        int h = targetView.getMeasuredHeight();
        // Here the TranslateAlpha* cases fall through to their plain counterparts and also fade,
        // whereas XPopup slides without fading in TranslateAnimator and leaves the TranslateAlpha*
        // animations to its separate TranslateAlphaAnimator.
        switch (popupAnimation) {
            case TranslateAlphaFromLeft:
                fade = true;
            case TranslateFromLeft:
                hiddenTranslationX -= w;
                break;
            case TranslateAlphaFromRight:
                fade = true;
            case TranslateFromRight:
                hiddenTranslationX += w;
                break;
            case TranslateAlphaFromTop:
                fade = true;
            case TranslateFromTop:
                hiddenTranslationY -= h;
                break;
            case TranslateAlphaFromBottom:
                fade = true;
            case TranslateFromBottom:
            default:
                hiddenTranslationY += h;
                break;
        }
        targetView.setTranslationX(hiddenTranslationX);
        targetView.setTranslationY(hiddenTranslationY);
        if (fade) {
            targetView.setAlpha(0f);
        }
    }

    @Override
    public void animateShow() {
        targetView.animate().translationX(startTranslationX).translationY(startTranslationY).alpha(1f)
                .setInterpolator(new DecelerateInterpolator()).setDuration(getDuration()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationX(hiddenTranslationX).translationY(hiddenTranslationY)
                .alpha(fade ? 0f : 1f).setInterpolator(new DecelerateInterpolator()).setDuration(getDuration()).start();
    }
}
