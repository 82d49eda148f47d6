/*
 * Shows a plain dialog using commonDialogStyle rather than the bottom style, whose only control is
 * a close icon that dismisses it. The layout id comes through the constructor, so the default
 * layout can be replaced by any layout that has an iv_close view.
 */
package com.cynolor.app.base.widget.dialog.bhs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;

import com.cynolor.app.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderBackDialog extends Dialog {
    private Context mContext;

    public OrderBackDialog(Context context) {
        this(context, R.style.commonDialogStyle, R.layout.dialog_bhs_order_back);
    }

    public OrderBackDialog(@NonNull Context context, @StyleRes int themeResId, int layoutID) {
        super(context, themeResId);
        mContext = context;
        initView(layoutID);
    }

    private void initView(int layoutID) {
        final View view = LayoutInflater.from(mContext).inflate(layoutID, null, false);
        // The close click is also reported to Sensors Data after the dialog is dismissed.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs after the dialog has already been dismissed by any route and then calls dismiss
        // once more.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
