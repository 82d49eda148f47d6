/*
 * Settings holder that BottomDialog.Builder fills and BottomDialog reads while building its views.
 */
package com.cynolor.app.base.widget.dialog.bottom;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class BottomController {
    public Context context;
    public CharSequence cancelText;
    /**
     * Color resource id for the cancel label; 0 means unset, and BottomDialog then uses
     * color_dark_blue.
     */
    public int cancelColor = 0;
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;
    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;
    public List<BottomDialogBean> list = new ArrayList<>();
}
