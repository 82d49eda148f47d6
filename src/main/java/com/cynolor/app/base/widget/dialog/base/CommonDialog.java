/*
 * Wraps a BaseCommonDialog built from a title, a message and cancel/confirm button labels, given
 * either as strings or as string resource ids. Each constructor stores its inputs in the fields
 * and then calls an init overload, which resolves ids to text, creates the dialog and keeps it in
 * baseDialog. Later calls such as showDialog, dismissDialog, updataMessge and setAgreeBg act on
 * that instance and do nothing while it is null. The action and style fields must be set before
 * init runs, because their current values are handed to the dialog when it is built.
 */
package com.cynolor.app.base.widget.dialog.base;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Field;

public class CommonDialog {
    public int titleId;
    public int messageId;
    /**
     * Button label resource ids; a value of -1 or 0 makes init pass an empty label instead of
     * resolving a resource.
     */
    public int confirmId;
    public int cancenId;

    public Context context;
    BaseCommonDialog baseDialog;
    /**
     * Passed into BaseCommonDialog by init, so its value at that moment is the one the dialog
     * uses.
     */
    public BaseCommonDialog.IBaseDialogAction action;
    /**
     * Only the seven-argument constructor assigns this; every other path passes the default 0 to
     * BaseCommonDialog.
     */
    private int style;

    /**
     * Only replaces the field; a dialog already built by init keeps the action it received.
     */
    public void setAction(BaseCommonDialog.IBaseDialogAction action) {
        this.action = action;
    }

    /*
     * title  msg
     */
    public CommonDialog(Context context, String title, String msg, int confirmId) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        // A cancel id of -1 fails the > 0 test in init, so the cancel label is empty; the default
        // action ignores both taps and returns true from isDismiss.
        this.cancenId = -1;
        this.confirmId = confirmId;
        this.action = new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        };

        baseDialog = init(context, title, msg, cancenId, confirmId);
    }

    /*
     * title  msg
     */
    public CommonDialog(Context context, String title, String msg, int cancel, int confirm, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        this.action = action;
        baseDialog = init(context, title, msg, cancenId, confirmId);
    }

    /*
     * id  msg
     */
    public CommonDialog(Context context, int titleId, int messageId, int confirm, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = -1;
        this.confirmId = confirm;
        this.action = action;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /*
     * id  msg
     */
    public CommonDialog(Context context, int titleId, int messageId, int cancel, int confirm) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        // No action is assigned here, so init passes the field's current value, null, to the
        // dialog.
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /*
     * id  msg
     */
    public CommonDialog(Context context, int titleId, int messageId, int cancel, int confirm, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancel;
        this.confirmId = confirm;
        this.action = action;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    public CommonDialog(Context context, int titleId, int messageId, int cancenId, int confirmId, int style, BaseCommonDialog.IBaseDialogAction action) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.context = context;
        this.cancenId = cancenId;
        this.confirmId = confirmId;
        this.action = action;
        // Stored before init so the style value actually reaches BaseCommonDialog.
        this.style = style;
        baseDialog = init(context, titleId, messageId, cancenId, confirmId);
    }

    /**
     * Labels arrive as text, so the id fields and style keep their defaults.
     */
    public CommonDialog(Context context, String title, String msg, String cancelText, String confirmText, BaseCommonDialog.IBaseDialogAction action) {
        this.action = action;
        baseDialog = init(context, title, msg, cancelText, confirmText);
    }

    public BaseCommonDialog init(Context context, String title, String msg, int cancel, int confirm) {
        // Example: cancel = -1, confirm = a valid id gives cancel text "" and the confirm string
        // from resources.
        baseDialog = new BaseCommonDialog(context, false, title, msg, cancel > 0 ? context.getString(cancel) : "", confirm > 0 ? context.getString(confirm) : "", style, action);

        baseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        return baseDialog;
    }

    public BaseCommonDialog init(Context context, String title, String msg, String cancelText, String confirmText) {
        baseDialog = new BaseCommonDialog(context, false, title, msg, cancelText, confirmText, style, action);
        return baseDialog;
    }

    public void setCancelable(boolean cancelable) {
        if (baseDialog != null)
            baseDialog.setCancelable(cancelable);
    }

    public void updataMessge(String msg) {
        // Both the dialog and its message view are checked, so this is a no-op before init or if
        // the view is absent.
        if (baseDialog != null && baseDialog.tv_message != null)
            baseDialog.tv_message.setText(msg);
    }


    public BaseCommonDialog init(Context context, int titleId, int messageId, int cancel, int confirm) {
        // Title and message ids are resolved unconditionally, so they must be valid string
        // resources; getString throws Resources.NotFoundException otherwise.
        return init(context, context.getString(titleId), context.getString(messageId), cancel, confirm);
    }

    public void showDialog() {
        if (baseDialog != null)
            baseDialog.show();
    }

    public boolean isShow() {
        if (baseDialog != null)
            return baseDialog.isShowing();
        else
            return false;
    }

    public void dismissDialog() {
        if (baseDialog != null)
            baseDialog.dismiss();
    }

    public void keepDialog(boolean mShow) {

        try {
            // sets the superclass's private mShowing flag via reflection
            Class clazz = baseDialog.getClass().getSuperclass();
            Field resetField = clazz.getDeclaredField("mShowing");
            resetField.setAccessible(true);
            resetField.set(baseDialog, mShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAgreeBg(int agreeBg) {
        // A zero or negative id is skipped, so setAgreeBg(0) leaves the current background.
        if (agreeBg > 0 && baseDialog != null && baseDialog.tv_agree != null)
            baseDialog.tv_agree.setBackgroundResource(agreeBg);
    }
}
