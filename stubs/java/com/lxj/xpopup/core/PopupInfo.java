// Stand-in for XPopup's PopupInfo: the options a Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public PopupType popupType = null;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public View atView = null;
    public PopupAnimation popupAnimation = null;
    public PopupAnimator customAnimator = null;
    public int maxWidth;
    public int maxHeight;
    public boolean autoOpenSoftInput = false;
    public XPopupCallback xPopupCallback;
    public ViewGroup decorView;
    public boolean enableDrag = true;
    public int offsetX;
    public int offsetY;
    public PopupPosition popupPosition = null;
    public boolean isCenterHorizontal = false;
    public boolean isRequestFocus = true;

    public View getAtView() {
        return atView;
    }
}
