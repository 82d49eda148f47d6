/*
 * Shows a centered dialog whose title, message and two button labels all come from string resource
 * ids, and reports button taps to an IAction callback. The ids are stored at construction and
 * written into the bound TextViews in init. A tap on either button first runs the matching
 * callback and then dismisses the dialog only when the action's isDismiss returns true.
 */
package com.cynolor.app.base.widget.dialog.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;

public class CommonNewDialog extends BaseCenterDialog {

    public int titleId;
    public int messageId;
    public int confirmId;
    public int cancelId;
    private final IAction action;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.tv_sure)
    TextView tvSure;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    public CommonNewDialog(@NonNull Context context, int titleId, int messageId, int cancelId, int confirmId, IAction action) {
        super(context);
        this.titleId = titleId;
        this.messageId = messageId;
        this.cancelId = cancelId;
        this.confirmId = confirmId;
        this.action = action;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_new;
    }

    @Override
    public void init() {
        // setText(int) resolves each id as a string resource, so all four ids must be valid.
        tvTitle.setText(titleId);
        tvMsg.setText(messageId);
        tvSure.setText(confirmId);
        tvCancel.setText(cancelId);
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_sure})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The click binding uses R2.id, but the comparison here uses R.id to match the view ids at
        // runtime.
        if (i == R.id.tv_cancel) {
            cancelDialog();
            // With a null action the dialog stays open after a tap, since dismiss depends on
            // isDismiss.
            if (action != null) {
                if (action.isDismiss()) dismiss();
            }

        } else if (i == R.id.tv_sure) {
            agree();
            if (action != null) {
                if (action.isDismiss()) dismiss();
            }

        }
    }

    public void cancelDialog() {
        if (action != null)
            action.onCancel();
    }

    public void agree() {
        if (action != null)
            action.onConfirm();
    }

    public interface IAction {
        void onConfirm();

        void onCancel();

        boolean isDismiss();
    }
}
