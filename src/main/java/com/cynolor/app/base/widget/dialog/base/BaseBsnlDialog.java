/*
 * Abstract base for a centred dialog on a transparent window as wide as the screen. onCreate
 * inflates the subclass's getLayoutId layout, binds it with ButterKnife and then sets the window
 * attributes.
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
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;

public abstract class BaseBsnlDialog extends Dialog {

    @Nullable
    protected View rootView;

    public BaseBsnlDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBsnlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseBsnlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // This runs after setContentView, so the window already holds rootView when its background
        // and width change. No init hook or outside-touch setting is applied here; those are left
        // to the theme or the subclass.
        setDialogAttr();
    }

    private void setDialogAttr() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);//背景透明
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Only gravity and width are overridden. The height keeps whatever value the window
        // attributes already hold.
        layoutParams.width = DisplayUtils.getScreenWidth(getContext());//宽度为全屏
        window.setAttributes(layoutParams);
    }

    public abstract int getLayoutId();
}
