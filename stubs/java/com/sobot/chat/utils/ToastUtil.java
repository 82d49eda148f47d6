// Stand-in for Sobot's ToastUtil: shows a short toast.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String str) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
