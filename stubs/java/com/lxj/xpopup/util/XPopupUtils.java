// Stand-in for XPopup's XPopupUtils: window sizes and moving a popup clear of the keyboard.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Lifts the popup just enough that its content ends above the keyboard.
     */
    public static void moveUpToKeyboard(int keyboardHeight, BasePopupView pv) {
        // Only the content's bottom edge is checked here, while XPopup's own version also weighs
        // the popup type and the focused input field.
        View content = pv.getPopupContentView();
        if (content == null) {
            return;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        int contentBottom = (int) (location[1] + content.getMeasuredHeight() - pv.getTranslationY());
        int visibleBottom = getWindowHeight(pv.getContext()) - keyboardHeight;
        int dy = Math.max(contentBottom - visibleBottom, 0);
        pv.animate().translationY(-dy).setDuration(200).start();
    }

    public static void moveDown(BasePopupView pv) {
        pv.animate().translationY(0).setDuration(200).start();
    }
}
