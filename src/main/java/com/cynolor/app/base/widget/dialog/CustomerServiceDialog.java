/*
 * Shows a centered customer-service dialog whose layout holds a consult button and a close
 * control. The constructor inflates the layout and wires both clicks, so the dialog is ready
 * before show() is called. The consult click dismisses the dialog, passes the stored context to
 * SobotSDK.openUpgrade and records an analytics event; the close click only dismisses. Each click
 * is also reported to the Sensors Data auto-track helper.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cynolor.app.base.R;
import com.cynolor.app.sdks.BXSensorsDataUpgrade;
import com.cynolor.app.sdks.SobotSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 客服弹框
 */

public class CustomerServiceDialog extends Dialog {
    /**
     * Context given at construction, used both to inflate the layout and to open the consult
     * screen.
     */
    private Context mContext;

    public CustomerServiceDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle, R.layout.dialog_customer_service);
    }

    /**
     * Any layout passed here must contain views with ids btn_consultation and iv_close; if either
     * is absent, findViewById returns null and setting its listener throws NullPointerException.
     */
    public CustomerServiceDialog(@NonNull Context context, @StyleRes int theme, int layouId) {
        super(context, theme);
        this.mContext = context;
        initView(layouId);
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity is set before super.show() so the window is centered when it first appears.
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        super.show();
    }

    private void initView(int layout) {
        View view = LayoutInflater.from(mContext).inflate(layout, null, false);
        View btnConsulation = view.findViewById(R.id.btn_consultation);
        View closeView = view.findViewById(R.id.iv_close);
        btnConsulation.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SobotSDK.openUpgrade(mContext);
                BXSensorsDataUpgrade.onConsultNowClick();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(view);
    }
}
