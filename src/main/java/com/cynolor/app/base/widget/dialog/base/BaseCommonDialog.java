/*
 * A ready-made confirm/cancel dialog. A constructor inflates one of several layouts and stores the
 * texts and an IBaseDialogAction callback. onCreate then finds the title, message, button and
 * divider views, fills them and wires the buttons. Each click forwards to agree or cancelDialog,
 * which invoke the callback's onConfirm or onCancel. The dialog then dismisses only when a
 * callback exists and its isDismiss returns true, and finally reports the click to the Sensors
 * Data tracker. Empty texts reshape the dialog: no message hides the message view, and no cancel
 * text hides the cancel button and divider and gives the confirm button a different background.
 */
package com.cynolor.app.base.widget.dialog.base;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseCommonDialog extends Dialog {

    String title;
    String message;
    String agree;
    String cancel;
    Context context;
    /**
     * Holds the style2 argument of the full constructor; 0 there selects dialog_base.
     */
    private int style_2;

    TextView tv_title;//标题
    public TextView tv_message;//内容
    TextView tv_cancel;//取消按钮
    TextView tv_agree;//确认按钮
    View tv_line;//中间竖线
    View rootView;

    IBaseDialogAction action;
    private boolean cancelable = true; //点击外部是否能关闭dialog

    public BaseCommonDialog(@NonNull Context context, boolean canceledOnTouchOutside, String title, String message, String cancel, String agree, int style2, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);
        style_2 = style2;
        // Layout choice: 0 gives dialog_base, 2 gives dialog_base_bhs, 3 gives dialog_base3, and
        // any other value gives dialog_base2. For example, style2 = 1 reaches the default branch
        // and gets dialog_base2.
        if (style2 != 0) {
            switch (style2) {
                case 2: {
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base_bhs, null, false);
                    break;
                }
                case 3: {
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base3, null, false);
                    break;
                }
                default: {
                    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base2, null, false);
                    break;
                }
            }
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
        }
        this.title = title;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = context;
        // The Dialog constructor has already created the window, so its gravity can be set here,
        // before show.
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        window.setAttributes(param);
        cancelable = canceledOnTouchOutside;
    }

    public BaseCommonDialog(Context context, boolean canceledOnTouchOutside, String title, String message, String cancel, String agree, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);
        style_2 = style_2;
        if (style_2 != 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base2, null, false);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false);
        }
        this.title = title;
        this.message = message;
        this.agree = agree;
        this.cancel = cancel;
        this.action = action;
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        window.setAttributes(param);
        cancelable = canceledOnTouchOutside;
    }

    /**
     * These constructors inflate dialog_base but leave the title, message, cancel and agree texts
     * and the action null. onCreate therefore hides the message, the cancel button and the
     * divider, and attaches no confirm listener.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView comes from whichever constructor ran; onCreate does not inflate it again.
        setContentView(rootView);
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_message = (TextView) findViewById(R.id.tv_dialog_message);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tv_agree = (TextView) findViewById(R.id.tv_dialog_agree);
        tv_line = findViewById(R.id.layout_line);
        // An empty title leaves the text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
            tv_message.setVisibility(View.VISIBLE);
        } else {
            tv_message.setVisibility(View.GONE);
        }
        // Without agree text, the confirm button keeps its layout text and gets no click listener,
        // so tapping it neither calls the callback nor dismisses the dialog.
        if (!TextUtils.isEmpty(agree)) {
            tv_agree.setText(agree);
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    agree();
                    // With a null action, or when isDismiss returns false, the dialog stays open
                    // after the click and the caller has to dismiss it.
                    if (action != null && action.isDismiss()) {
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
            tv_cancel.setVisibility(View.VISIBLE);
            // In the two-button case, the cancel and confirm backgrounds are set as a pair. The
            // else branch gives the lone confirm button bg_dialog_agree_2p instead.
            tv_cancel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_cancel_p));
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_p));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    cancelDialog();
                    if (action != null && action.isDismiss()) {
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // findViewById returns null when the inflated layout has no layout_line view, which is
            // why this check is needed.
            if (tv_line != null) {
                tv_line.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_line != null) {
                tv_line.setVisibility(View.GONE);
            }
            tv_cancel.setVisibility(View.GONE);
            tv_agree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_agree_2p));
            tv_cancel.setOnClickListener(null);
        }
        // The outside-touch flag is applied after the views are set up. The context-only and theme
        // constructors leave it true.
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Only forwards to the callback. Dismissal is decided by the click listeners, not here.
     */
    public void cancelDialog() {
        if (action != null) {
            action.onCancel();
        }
    }

    public void agree() {
        if (action != null) {
            action.onConfirm();
        }
    }

    public interface IBaseDialogAction {
        boolean isDismiss();

        void onCancel();

        void onConfirm();
    }

}
