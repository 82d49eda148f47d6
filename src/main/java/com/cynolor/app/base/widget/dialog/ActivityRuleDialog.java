/*
 * Shows a centered, non-cancelable-by-outside-touch dialog that displays a rule text passed to the
 * constructor, closed by an icon. onCreate inflates the dialog_lottery_activity_rule layout and
 * has ButterKnife fill the close and text fields through the generated binding. It then sets the
 * text and wires the close icon to dismiss and report the click to Sensors Data. show() widens the
 * window to full width and insets the content by 42 dp on each side.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActivityRuleDialog extends Dialog {
    private View rootView;

    /**
     * These views are null until ButterKnife.bind in onCreate assigns them, so they must not be
     * touched before the first show().
     */
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_rule)
    TextView tvRule;
    private Context context;
    String rule;


    public ActivityRuleDialog(@NonNull Context context, String rule) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.rule = rule;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_lottery_activity_rule, null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        // The text is set once at creation, so assigning the rule field later does not update the
        // view. A null rule shows as empty text.
        tvRule.setText(rule);
        ivClose.setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed first and the click is then recorded for analytics.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        // rootView exists and has layout params only after super.show() has run onCreate, so the
        // margin change must come after this call.
        super.show();

        ViewGroup.MarginLayoutParams rootViewLayoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        rootViewLayoutParams.rightMargin = DisplayUtils.dip2px(context, 42);
        rootViewLayoutParams.leftMargin = DisplayUtils.dip2px(context, 42);
        rootView.setLayoutParams(rootViewLayoutParams);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }
}
