// Stand-in for XPopup's PartShadowPopupView: a full-width panel dropping down under its anchor view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * The panel spans the width and opens right below the anchor (above it for PopupPosition.Top);
 * its content slides out from the anchor's edge.
 */
public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        ViewGroup.LayoutParams params = attachPopupContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attachPopupContainer.setLayoutParams(params);
        attachPopupContainer.setClipChildren(true);
    }

    @Override
    protected void doAttach() {
        int[] rect = getAtViewRect();
        if (rect == null) {
            return;
        }
        View content = getPopupContentView();
        isShowUp = popupInfo.popupPosition == PopupPosition.Top;
        content.setTranslationX(popupInfo.offsetX);
        if (isShowUp) {
            content.setTranslationY(rect[1] - content.getMeasuredHeight() - popupInfo.offsetY);
        } else {
            content.setTranslationY(rect[3] + popupInfo.offsetY);
        }
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupImplView(), isShowUp ? PopupAnimation.TranslateFromBottom : PopupAnimation.TranslateFromTop);
    }
}
