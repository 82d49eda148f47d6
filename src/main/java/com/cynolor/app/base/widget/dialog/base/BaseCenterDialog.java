/*
 * Abstract base for dialogs centred on screen with a full-width window and side insets. onCreate
 * inflates the subclass's getLayoutId layout, binds it with ButterKnife, sets the margins and
 * window size, applies the outside-touch flag and then calls init. getMargin can be overridden to
 * change the side inset. Every constructor that does not take a theme uses BaseDialog.
 */
package com.cynolor.app.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;

public abstract class BaseCenterDialog extends Dialog {

    @Nullable
    protected View rootView;
    protected Context mContext;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; only the boolean constructors change it.
     */
    private boolean cancelable = true; //点击外部是否能关闭dialog

    public BaseCenterDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        mContext = context;
    }

    public BaseCenterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseCenterDialog(@NonNull Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.BaseDialog);
        mContext = context;
        cancelable = canceledOnTouchOutside;
    }

    protected BaseCenterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        this.cancelable = cancelable;
    }

    /**
     * Inset in pixels applied to both the left and right of the content: 36dp converted by
     * DisplayUtils.dip2px.
     */
    public int getMargin() {
        return DisplayUtils.dip2px(mContext, 36);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // This must follow setContentView, because the MarginLayoutParams cast in setDialogAttr
        // needs rootView to be attached first.
        setDialogAttr();
        setCanceledOnTouchOutside(cancelable);
        // init is called last, so subclasses see bound views and final window settings.
        init();
    }

    private void setDialogAttr() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.rightMargin = getMargin();
        layoutParams.leftMargin = getMargin();
        // Only the side margins are set here. Vertical placement comes from the centre gravity and
        // the WRAP_CONTENT window height below.
        rootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(param);
    }

    public abstract int getLayoutId();
    public abstract void init();
}
