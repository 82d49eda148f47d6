/*
 * Wraps a BaseCommonUpdateDialog so callers can build it from resource ids or a title string and
 * then show, size, dismiss or update it. Constructors store the callback before calling init,
 * which resolves positive button ids to strings and passes the title through as the version text;
 * ids of zero or below become empty strings. showDialog also stretches the window to the display
 * width less a fixed margin. updataMessge rewrites the notes text once the dialog has been shown.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class CommonUpdateDialog {

    public Dialog dialog;
    public int titleId;
    public int messageId;
    public int confirmId;
    public int cancenId;
    /**
     * Captured by init when the dialog is built; setting it later does not reach that dialog.
     */
    public BaseCommonUpdateDialog.IBaseDialogAction action; //回调方法
    public Context context;
    BaseCommonUpdateDialog baseDialog;

    public void setAction(BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.action = action;
    }

    public CommonUpdateDialog(Context context, String title, String message, int cancel, int confirmId, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, title, message, cancel, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int confirmId, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        // -1 makes the later button's text empty, so that button gets no listener.
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancenId, int confirmId, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public Dialog init(Context context, String title, String message, int cancel, int agree) {
        // title goes into the versionCode parameter, so it ends up inside the version heading.
        baseDialog = new BaseCommonUpdateDialog(context, false, title, message, cancel > 0 ? context.getString(cancel) : "", agree > 0 ? context.getString(agree) : "", action);
        return baseDialog;

    }

    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    /**
     * tv_update_tips exists only after onCreate, so this does nothing before the first
     * showDialog().
     */
    public void updataMessge(String meesage) {
        if (baseDialog != null && baseDialog.tv_update_tips != null)
            baseDialog.tv_update_tips.setText(meesage);
    }

    /**
     * Resolves titleId and messageId with no range check, so both must be valid resource ids.
     */
    public Dialog init(Context context, int titleId, int messageId, int cancel, int agree) {
        return init(context, context.getString(titleId), context.getString(messageId), cancel, agree);
    }

    public void showDialog() {
        if (dialog != null) {
            // The width is set after show() and reapplied on every call.
            dialog.show();
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Display width in pixels minus 168, e.g. a 1080-pixel display gives 1080 - 168 = 912.
            lp.width = display.getWidth() - 168;// 设置宽度
            dialog.getWindow().setAttributes(lp);
        }
    }

    public boolean isShow() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sets Dialog's private mShowing field by reflection, reached through the direct superclass of
     * BaseCommonUpdateDialog; errors, including a null dialog, are caught and only printed.
     */
    public void keepDialog(boolean keep) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            // 通过反射直接修改Dialog的mShowing字段
            field.set(dialog, keep);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
