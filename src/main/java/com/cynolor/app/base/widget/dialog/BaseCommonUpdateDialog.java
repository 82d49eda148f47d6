/*
 * Shows a centered version-update dialog from the dialog_version_update layout, with a version
 * heading, update notes, and update-now and later buttons. The seven-argument constructor stores
 * the version, the notes, the button texts and the callback. onCreate binds the views on first
 * show and fills the heading and notes only when they are non-empty. The button texts are never
 * displayed: each one only decides whether its button gets a listener, which calls agree() or
 * cancel() to reach the IBaseDialogAction and then closes unless isDismiss() returns false.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;

public class BaseCommonUpdateDialog extends Dialog {

    /**
     * Passed to setCanceledOnTouchOutside in onCreate; it is true unless the seven-argument
     * constructor overwrites it.
     */
    private boolean cancelable = true;

    TextView tv_version_tips;
    TextView tv_update_tips;
    Button btn_update_now;
    Button btn_deal_later;
    ImageView iv_close;
    View rootView;

    String versionCode;
    String message;
    String agree;
    String cancel;

    IBaseDialogAction action;


    Context context;

    public BaseCommonUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseCommonUpdateDialog(Context c, boolean cancelable, String versionCode, String message, String cancel, String agree, IBaseDialogAction action) {
        super(c, R.style.BaseDialog);
        rootView = LayoutInflater.from(c).inflate(R.layout.dialog_version_update, null, false);

        this.versionCode = versionCode;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = c;
        // The window exists once the Dialog constructor returns, so centre gravity is applied
        // here, before the first show.
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(rootView);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_version_tips = (TextView) findViewById(R.id.tv_version_tips);
        tv_update_tips = (TextView) findViewById(R.id.tv_update_tips);
        btn_update_now = (Button) findViewById(R.id.btn_update_now);
        btn_deal_later = (Button) findViewById(R.id.btn_deal_later);

        if (!TextUtils.isEmpty(versionCode)) {
            // The version is placed after a v inside fixed heading text, e.g. versionCode "2.1"
            // produces a heading containing "v2.1".
            tv_version_tips.setText("乐购v" + versionCode + "版本更新！");
        }

        if (!TextUtils.isEmpty(message)) {
            tv_update_tips.setText(message);
        }

        // agree only gates the listener; the button keeps the layout's label whatever text is
        // passed.
        if (!TextUtils.isEmpty(agree)) {
            btn_update_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agree();

                    if (action == null || action.isDismiss())
                        dismiss();
                }
            });
        }

        // An empty cancel text clears the later button's listener but leaves its visibility as the
        // layout sets it.
        if (!TextUtils.isEmpty(cancel)) {
            btn_deal_later.setVisibility(View.VISIBLE);
            btn_deal_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the overridden cancel() below, so only the action is notified
                    // before the dismiss check.
                    cancel();

                    if (action == null || action.isDismiss())
                        dismiss();
                }
            });
        } else {
            btn_deal_later.setOnClickListener(null);
        }

        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Skips super.cancel(), so a back-key or outside-touch cancel only calls action.onCancel() and
     * the dialog stays up.
     */
    @Override
    public void cancel() {
        if (action != null)
            action.onCancel();
    }

    public void agree() {
        if (action != null)
            action.onConfirm();
    }



    /**
     * Separate from BaseCommonDialog's interface of the same shape, so one callback object fits
     * both dialog types only if it implements both.
     */
    public interface IBaseDialogAction {
        public boolean isDismiss();

        public void onCancel();

        public void onConfirm();
    }
}
