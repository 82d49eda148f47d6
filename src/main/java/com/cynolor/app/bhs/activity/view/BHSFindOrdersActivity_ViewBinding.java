/*
 * Looks up the order-number input and the confirm button in a view tree and stores them in the
 * activity's fields. Confirm clicks go to the activity's no-argument onViewClicked through a
 * debouncing listener. unbind undoes this exactly once, clearing both fields and the listener.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BHSFindOrdersActivity_ViewBinding implements Unbinder {
    private BHSFindOrdersActivity target;

    private View tvConfirmClick;

    @UiThread
    public BHSFindOrdersActivity_ViewBinding(BHSFindOrdersActivity target) {
        // Using the window's decor view as the root lets the lookups reach any view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSFindOrdersActivity_ViewBinding(final BHSFindOrdersActivity target, View source) {
        this.target = target;

        View view;
        target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // The clicked view is kept separately so unbind can detach its listener after the activity
        // field has been cleared.
        tvConfirmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BHSFindOrdersActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOrderNo = null;
        target.tvConfirm = null;

        tvConfirmClick.setOnClickListener(null);
        tvConfirmClick = null;
    }
}
