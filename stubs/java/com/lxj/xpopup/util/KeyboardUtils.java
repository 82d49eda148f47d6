// Stand-in for XPopup's KeyboardUtils: shows/hides the soft keyboard and reports its height changes.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

public final class KeyboardUtils {
    private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> listeners = new HashMap<>();

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Keyboard height = the decor view's height minus the bottom of its visible frame; the
     * listener hears each change, 0 meaning hidden.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final View popupView,
                                                        final OnSoftInputChangedListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int height = Math.max(decorView.getHeight() - frame.bottom, 0);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        removeLayoutChangeListener(decorView, popupView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        listeners.put(popupView, layoutListener);
    }

    public static void removeLayoutChangeListener(View decorView, View popupView) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = listeners.remove(popupView);
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
