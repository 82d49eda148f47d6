/*
 * Shows toasts, with an optional gravity and offsets set through setGravity that apply to every
 * toast made afterwards.
 */
package com.cynolor.app.frame.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynolor.app.frame.app.BaseApplication;

/**
 * Toasts on the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * -1 marks no custom gravity, so toasts keep the system's default position until setGravity is
     * called.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        if (BaseApplication.getContext() != null) {
            show(BaseApplication.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Empty text, or no application context yet, shows nothing.
        if (TextUtils.isEmpty(text) || BaseApplication.getContext() == null) {
            return;
        }
        // On the main thread the toast is shown at once; otherwise it is posted to HANDLER, which
        // runs on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(text, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(text, duration);
                }
            });
        }
    }

    private static void makeAndShow(CharSequence text, int duration) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        // Gravity is read when the toast is made, so a setGravity call made between posting and
        // running already applies.
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
