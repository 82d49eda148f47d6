/*
 * Bottom-sheet confirmation in which the message text itself is the confirm control. Tapping the
 * message dismisses the dialog and then runs the caller's listener. Tapping cancel only dismisses.
 * init needs tvMessage and tvCancel bound before it runs, and it reads the message and listener
 * stored by the constructor.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.base.BaseBottomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 标准弹窗
 */
public class ConfirmDialog extends BaseBottomDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private final String message;
    private final View.OnClickListener listener;

    /**
     * The message and listener are only stored here and are used later, in init.
     */
    public ConfirmDialog(@NonNull Context context, String message, View.OnClickListener l) {
        super(context);
        this.message = message;
        this.listener = l;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void init() {
        tvMessage.setText(message);
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes before the listener runs; with a null listener, the tap is
                // just a close.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Cancel never calls the caller's listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
