/*
 * Abstract base for dialogs that sit full-width at the bottom of the screen. onCreate inflates the
 * subclass's getLayoutId layout, binds it with ButterKnife, sizes and anchors the window, applies
 * the outside-touch flag and finally calls init. Subclasses can override getMargin and
 * getBottomMargin to change how far the content sits from the window edges. The constructors
 * differ only in theme and in the flag that onCreate later passes to setCanceledOnTouchOutside.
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

public abstract class BaseBottomDialog extends Dialog {

    @Nullable
    protected View rootView;
    protected Context mContext;
    private boolean cancelable = true; //点击外部是否能关闭dialog

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
    }

    public BaseBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseBottomDialog(@NonNull Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.CommonBottomDialogStyle);
        mContext = context;
        cancelable = canceledOnTouchOutside;
    }

    /**
     * The cancelable argument goes to the Dialog itself and to the field above, which onCreate
     * then applies.
     */
    protected BaseBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        this.cancelable = cancelable;
    }

    /**
     * Left and right inset of the content, in pixels: 8dp converted by DisplayUtils.dip2px with
     * the dialog's context.
     */
    public int getMargin() {
        return DisplayUtils.dip2px(mContext, 8);
    }
    public int getBottomMargin() {
        return DisplayUtils.dip2px(mContext, 8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so rootView has no layout params until
        // setContentView attaches it.
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // This call must come after setContentView. setDialogAttr casts rootView's layout params
        // to MarginLayoutParams, and those params only exist once the view is attached.
        setDialogAttr();
        setCanceledOnTouchOutside(cancelable);
        // init runs last, so subclasses can rely on the ButterKnife-bound views and the finished
        // window settings.
        init();
    }

    private void setDialogAttr() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.rightMargin = getMargin();
        layoutParams.leftMargin = getMargin();
        layoutParams.bottomMargin = getBottomMargin();
        rootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // The window spans the full width and is only as tall as its content. The margins set
        // above keep the content off the side and bottom edges.
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(param);
    }

    public abstract int getLayoutId();
    public abstract void init();
}
