// Stand-in for XPopup's AttachPopupView: the caller's layout placed next to its anchor view (atView).
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Opens below the anchor, or above it when asked (PopupPosition.Top) or when there is no room
 * below; isShowUp tells which.
 */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    protected boolean isShowUp;
    protected boolean isShowLeft;
    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getImplLayoutId() != 0) {
            View contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), attachPopupContainer, false);
            attachPopupContainer.addView(contentView);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        getPopupContentView().setVisibility(INVISIBLE);
        getPopupContentView().post(new Runnable() {
            @Override
            public void run() {
                doAttach();
                getPopupContentView().setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Anchor rectangle in this popup's coordinates: {left, top, right, bottom}.
     */
    protected int[] getAtViewRect() {
        View atView = popupInfo.getAtView();
        if (atView == null) {
            return null;
        }
        int[] anchor = new int[2];
        atView.getLocationOnScreen(anchor);
        int[] self = new int[2];
        getLocationOnScreen(self);
        int left = anchor[0] - self[0];
        int top = anchor[1] - self[1];
        return new int[]{left, top, left + atView.getMeasuredWidth(), top + atView.getMeasuredHeight()};
    }

    protected void doAttach() {
        int[] rect = getAtViewRect();
        // Without an anchor view this stub just returns and leaves the content where it is; the
        // library's AttachPopupView throws IllegalArgumentException when neither an anchor view
        // nor a touch point is set, and it can also place the popup at a touch point, which this
        // stub ignores.
        if (rect == null) {
            return;
        }
        View content = getPopupContentView();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int windowHeight = getMeasuredHeight() > 0 ? getMeasuredHeight() : XPopupUtils.getWindowHeight(getContext());
        int windowWidth = getMeasuredWidth() > 0 ? getMeasuredWidth() : XPopupUtils.getWindowWidth(getContext());
        int offsetY = defaultOffsetY + popupInfo.offsetY;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            isShowUp = true;
        } else if (popupInfo.popupPosition == PopupPosition.Bottom) {
            isShowUp = false;
        } else {
            isShowUp = rect[3] + offsetY + height > windowHeight && rect[1] - offsetY - height >= 0;
        }
        float x;
        if (popupInfo.isCenterHorizontal) {
            x = (rect[0] + rect[2]) / 2f - width / 2f;
        } else {
            isShowLeft = rect[0] + width <= windowWidth;
            x = isShowLeft ? rect[0] : rect[2] - width;
        }
        x += defaultOffsetX + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, windowWidth - width));
        float y = isShowUp ? rect[1] - height - offsetY : rect[3] + offsetY;
        content.setTranslationX(x);
        content.setTranslationY(y);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), isShowUp
                ? (isShowLeft ? PopupAnimation.ScaleAlphaFromLeftBottom : PopupAnimation.ScaleAlphaFromRightBottom)
                : (isShowLeft ? PopupAnimation.ScaleAlphaFromLeftTop : PopupAnimation.ScaleAlphaFromRightTop));
    }
}
