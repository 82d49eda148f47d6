/*
 * Wraps a BaseCommonDialog so callers can build it from string resource ids or plain strings and
 * then show, dismiss or update it. Each constructor stores the callback first and then calls an
 * init overload, which turns resource ids into strings and builds the dialog. An id of zero or
 * below becomes an empty string, which hides the cancel button or leaves the agree button without
 * a listener. The dialog and baseDialog fields hold the same object, and the remaining methods act
 * on it.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import java.lang.reflect.Field;

public class CommonDialog {

    public Dialog dialog;
    public int titleId;
    public int messageId;
    public int confirmId;
    public int cancenId;
    /**
     * Read by init when the dialog is built, so it must be set before init runs.
     */
    public BaseCommonDialog.IBaseDialogAction action; //回调方法
    public Context context;
    BaseCommonDialog baseDialog;

    /**
     * Only changes this field; a dialog already built keeps the callback it was given, since
     * BaseCommonDialog holds its own reference.
     */
    public void setAction(BaseCommonDialog.IBaseDialogAction action) {
        this.action = action;
    }

    public CommonDialog(Context context, String title, String message, int cancel, int confirmId, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, title, message, cancel, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int confirmId, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        // With -1 the cancel text resolves to an empty string, which gives a single-button dialog.
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = action;
        this.dialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonDialog(Context context, String title, String message, String cancel, String agree, BaseCommonDialog.IBaseDialogAction action) {
        this.action = action;
        this.dialog = init(context, title, message, cancel, agree);
    }

    public Dialog init(Context context, String title, String message, int cancel, int agree) {
        // A positive id is resolved with getString, while -1 or 0 gives "" and so a dialog without
        // the cancel button. The false argument turns off outside-touch cancelling.
        baseDialog = new BaseCommonDialog(context, false, title, message, cancel > 0 ? context.getString(cancel) : "", agree > 0 ? context.getString(agree) : "", action);
        return baseDialog;

    }

    public Dialog init(Context context, String title, String message, String cancel, String agree) {
        baseDialog = new BaseCommonDialog(context, false, title, message, cancel, agree, action);
        return baseDialog;

    }

    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    /**
     * tv_message is bound only in onCreate, so a call before the first showDialog() does nothing.
     */
    public void updataMessge(String meesage) {
        if (baseDialog != null && baseDialog.tv_message != null)
            baseDialog.tv_message.setText(meesage);
    }

    /**
     * titleId and messageId go to getString without the > 0 check used for the buttons, so both
     * must be real resource ids.
     */
    public Dialog init(Context context, int titleId, int messageId, int cancel, int agree) {
        return init(context, context.getString(titleId), context.getString(messageId), cancel, agree);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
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
     * Writes Dialog's private mShowing flag by reflection; getSuperclass() reaches Dialog because
     * BaseCommonDialog extends it directly. Any failure, including a null dialog or a field absent
     * on the running platform, is caught and only printed.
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

    /**
     * Ignored before the first show because tv_agree is still null; afterwards it replaces the
     * background that onCreate chose.
     */
    public void setAgreeBg(int resId) {
        if (resId > 0 && baseDialog != null && baseDialog.tv_agree != null)
            baseDialog.tv_agree.setBackgroundResource(resId);
    }
}
