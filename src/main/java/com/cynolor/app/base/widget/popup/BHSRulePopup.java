/*
 * Centered popup that shows a rule text passed at construction in tv_desc, with a confirm button
 * that only dismisses it.
 */
package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BHSRulePopup extends CenterPopupView {

    private final String rule;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bhs_rule;
    }

    public BHSRulePopup(@NonNull Context context, String rule) {
        super(context);
        this.rule = rule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        // The text is set once in onCreate from the final field, so showing a different rule means
        // building a new popup.
        tv_desc.setText(rule);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
