/*
 * Shows a centered dialog with a title, a message and one or two text buttons, built from the
 * dialog_base layout. The seven-argument constructor stores the texts, the callback and the
 * outside-touch flag. onCreate, which the framework runs on first show, binds the views and
 * applies only the texts that are non-empty. Button clicks go through agree() or cancel() to the
 * IBaseDialogAction, and the dialog then closes unless the action's isDismiss() returns false;
 * with no action it always closes.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynolor.app.base.R;

public class BaseCommonDialog extends Dialog {

    /**
     * Passed to setCanceledOnTouchOutside in onCreate; it stays true unless a constructor that
     * takes the flag overwrites it.
     */
    private boolean cancelable = true;

    /**
     * Public so a wrapper can replace the message after display; it stays null until onCreate has
     * run.
     */
    public TextView tv_message;
    TextView tv_title;
    TextView tv_agree;
    TextView tv_cancel;
    View rootView;

    String title;
    String message;
    String agree;
    String cancel;

    IBaseDialogAction action;


    Context context;

    public BaseCommonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
    }

    public BaseCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
    }

    public BaseCommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
    }

    /**
     * The only constructor that stores texts and a callback, so the other constructors give a
     * dialog whose agree button keeps the layout's text and has no listener.
     */
    public BaseCommonDialog(Context c, boolean cancelable, String title, String message, String cancel, String agree, IBaseDialogAction action) {
        super(c, R.style.BaseDialog);
        rootView = LayoutInflater.from(c).inflate(R.layout.dialog_base, null, false);

        this.title = title;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = c;
        // The window exists once the Dialog constructor has returned, so centre gravity can be set
        // here, before the dialog is first shown.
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

        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_message = (TextView) findViewById(R.id.tv_dialog_message);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_agree = (TextView) findViewById(R.id.tv_dialog_agree);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        // An empty agree text leaves the agree button with the layout's text and no click
        // listener, so tapping it does nothing.
        if (!TextUtils.isEmpty(agree)) {
            tv_agree.setText(agree);
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agree();

                    // The callback runs first, then the dismiss decision: isDismiss() returning
                    // false keeps the dialog open, while a null action always closes it.
                    if (action == null || action.isDismiss())
                        dismiss();
                }
            });
        }

        // A non-empty cancel text shows both buttons with the paired backgrounds. An empty one
        // hides cancel and gives agree the bg_dialog_agree_2p drawable instead.
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_cancel_p));
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_p));

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the override below, not Dialog.cancel(), so only the action is told;
                    // closing is left to the dismiss check that follows.
                    cancel();

                    if (action == null || action.isDismiss())
                        dismiss();

                }
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_2p));

            tv_cancel.setOnClickListener(null);
        }

        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Does not call super.cancel(), so a framework-triggered cancel such as the back key or an
     * outside touch only notifies the action and leaves the dialog showing.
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
     * Callback contract shared by both buttons: onConfirm or onCancel runs first, then isDismiss()
     * decides whether the dialog closes.
     */
    public interface IBaseDialogAction {
        public boolean isDismiss();

        public void onCancel();

        public void onConfirm();
    }
}
