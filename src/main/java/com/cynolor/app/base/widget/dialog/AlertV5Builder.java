/*
 * Holds every AlertDialogV5 option as a public mutable field. The defaults are centered content,
 * cancelable, canceled on an outside touch and buttons that dismiss. A width or height of 0 keeps
 * the layout's own image size.
 */
package com.cynolor.app.base.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

public class AlertV5Builder {

    public Context context;
    public int gravity = Gravity.CENTER;
    public CharSequence title;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public CharSequence content;
    public boolean mCancelable = true;
    public boolean intercept = false;
    public Object imgUrl;
    public int imgWidth;
    public int imgHeight;
    public boolean mCanceledOnTouchOutside = true;
    public DialogInterface.OnDismissListener mOnDismissListener;
    public View.OnClickListener mOnCancelListener;
    public View.OnClickListener mOnConfirmListener;
}
