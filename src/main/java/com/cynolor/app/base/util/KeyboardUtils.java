/*
 * Opens and closes the soft keyboard for a view, and closes it when a touch lands outside the
 * focused text field. dispatchTouchKeyboard takes an activity's touch events. On each ACTION_DOWN
 * it tests the current focus against the touch point with isTouchInView. If the focus is an
 * EditText and the touch missed it, the keyboard is hidden through closeKeyboard and the focus is
 * cleared. showSoftInput makes the view focusable and focuses it before asking for the keyboard.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Focuses view and opens the soft keyboard for it.
     */
    public static void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The request is posted to the view's queue so it runs after the current pass, once the
        // focus request has been handled.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard opened for view.
     */
    public static void closeKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is closed by the view's window token, not by the view itself.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * On a touch down outside the focused EditText, the keyboard closes and the field loses focus.
     */
    public static void dispatchTouchKeyboard(Activity activity, MotionEvent ev) {
        if (activity == null || ev == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Only an EditText focus is handled, and a touch inside the field keeps the keyboard open.
        if (focus instanceof EditText && !isTouchInView(focus, ev)) {
            closeKeyboard(focus);
            focus.clearFocus();
        }
    }

    private static boolean isTouchInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        // Both sides are in screen coordinates. Example: a 200x80 view at (100, 400) covers x
        // 100..299 and y 400..479, because Rect.contains excludes the right and bottom edges, so a
        // touch at (300, 420) counts as outside.
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
