/*
 * Adds UI helpers on top of the frame-level CommonUtils: hiding the soft keyboard, filtering
 * EditText input, confirming and then placing a phone call, and bringing another installed app to
 * the front by package.
 */
package com.cynolor.app.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.dialog.box.ConfirmDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.MessageFormat;

public class CommonUtils extends com.cynolor.app.frame.utils.CommonUtils {

    /**
     * The Context must be a BaseMVPActivity, or the cast throws ClassCastException.
     */
    public static void hideKeyboard(Context context) {
        hideKeyboard((BaseMVPActivity) context);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when a focused view with a window token exists, because
        // hideSoftInputFromWindow needs that token.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
     * 禁止输入空格或换行
     */
    public static void setEditTextInhibitInputSpace(EditText editText, int len) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Compares the whole inserted text, so only a single space or newline entered
                // alone is rejected, while pasted text containing spaces passes. Returning ""
                // drops the insert; null keeps it.
                if (" ".contentEquals(source) || "\n".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the field, and the LengthFilter caps the text
        // at len characters.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(len)});
    }

    /**
     * 拨打电话
     */
    public static void startActionDial(RxAppCompatActivity activity, String number) {
        // A null activity or an empty number returns without showing the dialog.
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, MessageFormat.format(activity.getString(R.string.str_call_phone), number), v -> {

            // Permission is requested only after the user confirms. If granted, ACTION_CALL dials
            // at once; if denied, ACTION_DIAL opens the dialer with the number filled in, which
            // needs no permission.
            new RxPermissions(activity).requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
                if (permission.granted) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    activity.startActivity(intent);
                }
            });
        });
        dialog.show();
    }


    /**
     * 微信精确跳转
     */
    public static void jumpWeichat(Context context) {
        // Looks up the launcher component of a fixed package so the app can be started as from the
        // home screen.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // WeChat is not installed
        if (launchIntent == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(launchIntent.getComponent());
        context.startActivity(intent);
    }

}
