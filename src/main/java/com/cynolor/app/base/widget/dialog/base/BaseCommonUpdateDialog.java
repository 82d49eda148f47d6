/*
 * A version-update prompt. The full constructor inflates dialog_version_update and stores the
 * version, message, button texts and an IBaseDialogAction callback. onCreate inflates the layout
 * itself when another constructor left rootView null, finds the views, shows the version and
 * notes, and wires the update-now and later buttons to onConfirm and onCancel. During a download,
 * the caller swaps the action row for a progress row with changeDownload and feeds values with
 * updateDownloadProgress. Both of those calls need onCreate to have run first; before that they do
 * nothing.
 */
package com.cynolor.app.base.widget.dialog.base;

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
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 全局通用的升级弹窗
 *
 **/
public class BaseCommonUpdateDialog extends Dialog {

    IBaseDialogAction action;

    View rootView;
    ImageView iv_close;
    TextView tv_version_tips;
    TextView tv_update_tips;
    Button btn_deal_later;
    Button btn_update_now;
    public View layout_pbar;
    public View layout_actioin;
    NumberProgressBar progressBar;

    String versionCode;
    String message;
    String agree;
    String cancel;

    Context context;

    private boolean cancelable = true; //点击外部是否能关闭dialog

    public BaseCommonUpdateDialog(@NonNull Context context, boolean canceledOnTouchOutside, String versionCode, String message, String cancel, String agree, IBaseDialogAction action) {
        super(context, R.style.BaseDialog);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null, false);

        this.versionCode = versionCode;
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
     * Replaces the callback. The click listeners read the field when tapped, so a new action also
     * applies to clicks after show.
     */
    public void setAction(IBaseDialogAction action) {
        this.action = action;
    }

    /**
     * These constructors leave rootView, the texts and the action null. onCreate then inflates the
     * layout from getContext, keeps the layout's default texts and attaches no update-button
     * listener.
     */
    public BaseCommonUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseCommonUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView is null unless the full constructor ran.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_update, null, false);
        }
        setContentView(rootView);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_version_tips = (TextView) findViewById(R.id.tv_version_tips);
        tv_update_tips = (TextView) findViewById(R.id.tv_update_tips);
        btn_update_now = (Button) findViewById(R.id.btn_update_now);
        btn_deal_later = (Button) findViewById(R.id.btn_deal_later);
        progressBar = (NumberProgressBar) findViewById(R.id.pb_update);
        layout_actioin = findViewById(R.id.layout_update_action);
        layout_pbar = findViewById(R.id.layout_update_progress);

        if (!TextUtils.isEmpty(versionCode)) {
            // The version gets a "v" prefix, so "2.3.1" is shown as "v2.3.1".
            tv_version_tips.setText("v" + versionCode);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_update_tips.setText(message);
        }
        // The agree and cancel strings only decide whether listeners are attached. They are not
        // written to the buttons, whose labels come from the layout.
        if (!TextUtils.isEmpty(agree)) {
            btn_update_now.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    agree();
                    // The dialog dismisses only if a callback is set and its isDismiss returns
                    // true; otherwise it stays open.
                    if (action != null && action.isDismiss()) {
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            // The later button is made visible only when cancel text is given. In the else branch
            // its visibility stays as the layout sets it, and clicks do nothing.
            btn_deal_later.setVisibility(View.VISIBLE);
            btn_deal_later.setOnClickListener(new View.OnClickListener() {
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
        } else {
            btn_deal_later.setOnClickListener(null);
        }
        // Constructors that take no flag keep the default of true.
        setCanceledOnTouchOutside(cancelable);
    }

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

    /**
     * 切换进度条显示
     */
    public void changeDownload(boolean isStart) {
        // isStart true hides the action buttons and shows the progress row; false restores the
        // buttons. The null checks make calls before onCreate do nothing.
        if (layout_actioin != null) {
            layout_actioin.setVisibility(isStart ? View.GONE : View.VISIBLE);
        }
        if (layout_pbar != null) {
            layout_pbar.setVisibility(isStart ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新下载进度
     */
    public void updateDownloadProgress(int progress) {
        // The value is passed straight to the NumberProgressBar. The call is ignored before
        // onCreate, while progressBar is still null.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public interface IBaseDialogAction {
        boolean isDismiss();

        void onCancel();

        void onConfirm();
    }
}
