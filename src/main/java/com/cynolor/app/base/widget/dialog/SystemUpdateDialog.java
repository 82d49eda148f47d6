/*
 * Shows a centered update notice that outside taps cannot dismiss and that only the close icon
 * closes. The layout is inflated in onCreate(), and show() then narrows it with side margins once
 * the view is attached.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.R;
import com.cynolor.app.frame.utils.DisplayUtils;

public class SystemUpdateDialog extends Dialog {

    private View rootView;
    private Context context;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    public SystemUpdateDialog(@NonNull Context context) {
        super(context, com.cynolor.app.base.R.style.BaseDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = getLayoutInflater().inflate(com.cynolor.app.base.R.layout.dialog_system_update, null, false);
        setContentView(rootView);
        // Binding runs after setContentView against rootView directly, so ivClose is set before
        // its listener is attached.
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // rootView has layout params only after super.show() has created and attached the content,
        // so the margins are set afterwards: 42 dp on each side, inside a window that is full
        // width and content height.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        mlp.rightMargin = DisplayUtils.dip2px(context, 42);
        mlp.leftMargin = DisplayUtils.dip2px(context, 42);
        rootView.setLayoutParams(mlp);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }
}
