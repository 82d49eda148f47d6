// Stand-in for Matisse's IncapableCause: why an item may not be picked.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    private String mTitle;
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public IncapableCause(String title, String message) {
        mTitle = title;
        mMessage = message;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || context == null) {
            return;
        }
        // Only a toast of the message is shown; Matisse's IncapableCause can also show a dialog or
        // nothing, by its form.
        Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
