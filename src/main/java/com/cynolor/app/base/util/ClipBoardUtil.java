/*
 * Reads and clears the system clipboard through the application context, so callers need no
 * Context of their own.
 */
package com.cynolor.app.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.base.BaseApplication;

public class ClipBoardUtil {
    /**
     * 获取剪贴板文本内容
     */
    public static String paste() {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (cmb != null && cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            // Only the first item's text is read; a non-text item, or a clip with no items, yields
            // "".
            if (clipData.getItemCount() > 0) {
                CharSequence text = cmb.getPrimaryClip().getItemAt(0).getText();
                String paste = text == null ? "" : text.toString();
                return TextUtils.isEmpty(paste) ? "" : paste;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * 清空剪贴板
     */
    public static void clear() {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) BaseApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Ends by setting an empty plain-text clip with an empty label. Any exception is printed
        // and swallowed, so callers never see a failure.
        if (cmb != null) {
            try {
                ClipData data = cmb.getPrimaryClip();
                cmb.setPrimaryClip(data);
                ClipData mClipData = ClipData.newPlainText("", "");
                cmb.setPrimaryClip(mClipData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
