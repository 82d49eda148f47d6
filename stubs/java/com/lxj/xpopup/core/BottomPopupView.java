// Stand-in for XPopup's BottomPopupView: the caller's layout at the window bottom, in a SmartDragLayout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.lxj.xpopup.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.widget.SmartDragLayout;

/**
 * With popupInfo.enableDrag the drag layout's own open/close replaces the show/dismiss animation,
 * and its callbacks finish the show and dismiss.
 */
public class BottomPopupView extends BasePopupView {
    protected SmartDragLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout._xpopup_bottom_popup_view, this, false);
        addView(root);
        bottomPopupContainer = (SmartDragLayout) findViewById(R.id.bottomPopupContainer);
        if (getImplLayoutId() != 0) {
            View contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), bottomPopupContainer, false);
            bottomPopupContainer.addView(contentView);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        bottomPopupContainer.enableDrag(popupInfo.enableDrag);
        bottomPopupContainer.dismissOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        bottomPopupContainer.hasShadowBg(popupInfo.hasShadowBg);
        getPopupImplView().setTranslationX(popupInfo.offsetX);
        getPopupImplView().setTranslationY(popupInfo.offsetY);
        bottomPopupContainer.setOnCloseListener(new SmartDragLayout.OnCloseListener() {
            @Override
            public void onClose() {
                doAfterDismiss();
            }

            @Override
            public void onOpen() {
                BottomPopupView.super.doAfterShow();
            }
        });
        bottomPopupContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void doAfterShow() {
        if (!popupInfo.enableDrag) {
            super.doAfterShow();
        }
    }

    @Override
    public void doShowAnimation() {
        if (popupInfo.enableDrag) {
            bottomPopupContainer.open();
        } else {
            super.doShowAnimation();
        }
    }

    @Override
    public void doDismissAnimation() {
        if (popupInfo.enableDrag) {
            bottomPopupContainer.close();
        } else {
            super.doDismissAnimation();
        }
    }

    @Override
    public int getAnimationDuration() {
        return popupInfo.enableDrag ? 0 : super.getAnimationDuration();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return popupInfo.enableDrag ? null : new TranslateAnimator(getPopupImplView(), PopupAnimation.TranslateFromBottom);
    }

    @Override
    public void dismiss() {
        if (popupInfo.enableDrag) {
            if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
                return;
            }
            popupStatus = PopupStatus.Dismissing;
            if (popupInfo.autoOpenSoftInput) {
                KeyboardUtils.hideSoftInput(this);
            }
            clearFocus();
            bottomPopupContainer.close();
        } else {
            super.dismiss();
        }
    }

    @Override
    protected View getTargetSizeView() {
        return getPopupImplView();
    }
}
