/*
 * Small UI helpers for resource strings and colours, dp to pixel conversion, clipboard copy,
 * showing and hiding the soft keyboard, and a city picker config. The resource and conversion
 * helpers read the shared application context, so they expect it to be set before they are called.
 * The clipboard and keyboard helpers use the context or view they are given.
 */
package com.cynolor.app.frame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cynolor.app.frame.app.BaseApplication;
import com.lljjcoder.citywheel.CityConfig;

public class CommonUtils {

    public static String getString(int resId) {
        return BaseApplication.getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * BaseApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The view must be focusable in touch mode to take focus, and the input method shows only
        // for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the window token, so the keyboard closes for that window whichever
            // view in it has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The city picker's settings for the given columns (province, city, district...).
     */
    public static CityConfig getCityConfig(CityConfig.WheelType wheelType) {
        return new CityConfig.Builder()
                .setCityWheelType(wheelType)
                .build();
    }
}
