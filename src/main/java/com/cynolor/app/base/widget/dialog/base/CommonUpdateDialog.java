/*
 * Wraps a BaseCommonUpdateDialog built from a title, a message and button labels: the constructors
 * store their inputs and then init creates the dialog. init's result is kept in both baseDialog
 * and dialog, so calls through either field reach the same instance, and the dialog starts out
 * non-cancelable. showDialog shows it and then narrows its window to the screen width minus a
 * fixed margin. setAction forwards a new callback to a dialog that already exists.
 */
package com.cynolor.app.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class CommonUpdateDialog {
    public int titleId;
    public int messageId;
    public int confirmId;
    public int cancenId;

    public Context context;
    /**
     * After init this and baseDialog refer to the same object; setCancelable, showDialog and
     * dismissDialog use this field.
     */
    public Dialog dialog = null;
    public BaseCommonUpdateDialog baseDialog = null;

    public BaseCommonUpdateDialog.IBaseDialogAction action;


    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancel, int confirm) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        // No action is assigned here, so the dialog is built with a null action until setAction
        // supplies one.
        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int cancel, int confirm, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        this.action = action;
        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonUpdateDialog(Context context, int titleId, int messageId, int confirm, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirm;
        this.action = action;
        dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /*
     * title  msg
     */
    public CommonUpdateDialog(Context context, String title, String msg, int cancel, int confirm, BaseCommonUpdateDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        this.action = action;
        dialog = init(context, title, msg, cancel, confirm);
    }

    /**
     * Unlike assigning the field, this also pushes the action into an existing dialog.
     */
    public void setAction(BaseCommonUpdateDialog.IBaseDialogAction action1) {
        this.action = action1;
        if (baseDialog != null)
            baseDialog.setAction(this.action);
    }

    public Dialog init(Context context, String title, String msg, int cancel, int confirm) {
        // Example: cancel = -1 gives an empty cancel label, while a positive confirm id is
        // resolved to its string.
        baseDialog = new BaseCommonUpdateDialog(context, false, title, msg, cancel > 0 ? context.getString(cancel) : "", confirm > 0 ? context.getString(confirm) : "", action);
        // Back-press and outside-touch cancelling stay off until setCancelable(true) is called.
        baseDialog.setCancelable(false);

        return baseDialog;
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null)
            dialog.setCancelable(cancelable);
    }

    public void updataMessge(String msg) {
        if (baseDialog != null && baseDialog.tv_update_tips != null)
            baseDialog.tv_update_tips.setText(msg);
    }

    /**
     * Title and message ids are resolved unconditionally and must be valid string resources.
     */
    public Dialog init(Context context, int titleId, int messageId, int cancel, int confirm) {
        return init(context, context.getString(titleId), context.getString(messageId), cancel, confirm);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); //获取屏幕宽、高用
            Display display = wm.getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            // The width is set after show(); example: a 1080-pixel-wide display gives a 912-pixel
            // dialog.
            lp.width = display.getWidth() - 168; //宽度
            dialogWindow.setAttributes(lp);
        }
    }

    public boolean isShow() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void keepDialog(boolean mShow) {

        try {
            // sets the superclass's private mShowing flag via reflection
            Class clazz = dialog.getClass().getSuperclass();
            Field resetField = clazz.getDeclaredField("mShowing");
            resetField.setAccessible(true);
            resetField.set(dialog, mShow);
        } catch (Exception e) {
            // Any reflection failure or a null dialog is printed and ignored, leaving the flag
            // unchanged.
            e.printStackTrace();
        }

    }

}
