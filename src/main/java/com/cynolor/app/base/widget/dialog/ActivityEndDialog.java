/*
 * Shows a centered dialog built from the dialog_activity_end layout, with a back view that calls a
 * click listener supplied by the caller. onCreate inflates the layout and wires that listener when
 * the dialog is first created. show() then stretches the window to full width and gives the
 * content 26 dp side margins.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;

public class ActivityEndDialog extends Dialog {
    private View rootView;
    private Context context;
    View.OnClickListener onClickListener;

    public ActivityEndDialog(@NonNull Context context,View.OnClickListener onClickListener) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * The new listener is read only in onCreate, which runs on the first show(), so changing it
     * after that never reaches the back view.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_activity_end, null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        // The dialog does not dismiss itself here, so the listener must call dismiss() if the back
        // view should close it.
        rootView.findViewById(R.id.tv_back).setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first use, so rootView is set and attached to the content
        // frame only after this call. Its params are then the frame's MarginLayoutParams, which
        // makes the cast below work.
        super.show();

        ViewGroup.MarginLayoutParams rootViewLayoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // The margins are set again on every show(), so a later show keeps the same 26 dp inset on
        // each side.
        rootViewLayoutParams.rightMargin = DisplayUtils.dip2px(context, 26);
        rootViewLayoutParams.leftMargin = DisplayUtils.dip2px(context, 26);
        rootView.setLayoutParams(rootViewLayoutParams);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }
}
