/*
 * Shows a centred dialog with three guide lines. The isOrder flag given at construction picks
 * either the order strings or the subscribe strings for those lines. The single button only closes
 * the dialog. init writes to the bound views, so it relies on binding having filled them before it
 * runs.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.widget.dialog.base.BaseCenterDialog;

/**
 * 订阅/下单指南弹窗
 */

public class SubscribeGuideDialog extends BaseCenterDialog {
    private Context context;
    /**
     * Picks which set of wording is shown. It is fixed at construction and read only in init.
     */
    private boolean isOrder;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R2.id.tv_guide1)
    TextView tvGuide1;
    @BindView(R2.id.tv_guide2)
    TextView tvGuide2;
    @BindView(R2.id.tv_guide3)
    TextView tvGuide3;

    public SubscribeGuideDialog(Context context, boolean isOrder) {
        super(context);
        this.isOrder = isOrder;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return com.cynolor.app.base.R.layout.dialog_subscribe_guide;
    }

    @Override
    public void init() {
        // When true, views 1 to 3 get str_order_guide1 to 3. When false, they get
        // str_subscribe_guide1 to 3, each matched by its number.
        if (isOrder) {
            tvGuide1.setText(context.getString(com.cynolor.app.base.R.string.str_order_guide1));
            tvGuide2.setText(context.getString(com.cynolor.app.base.R.string.str_order_guide2));
            tvGuide3.setText(context.getString(com.cynolor.app.base.R.string.str_order_guide3));
        } else {
            tvGuide1.setText(context.getString(com.cynolor.app.base.R.string.str_subscribe_guide1));
            tvGuide2.setText(context.getString(com.cynolor.app.base.R.string.str_subscribe_guide2));
            tvGuide3.setText(context.getString(com.cynolor.app.base.R.string.str_subscribe_guide3));
        }

        // The button only dismisses the dialog and reports nothing back to whoever opened it.
        btnKnow.setOnClickListener(view -> {
            dismiss();
        });
    }

}
