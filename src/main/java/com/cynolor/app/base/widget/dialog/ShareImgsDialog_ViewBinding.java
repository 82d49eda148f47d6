/*
 * Connects a ShareImgsDialog to its views: it finds the recycler view and the checkbox, assigns
 * them to the dialog's fields, and attaches debounced click listeners that call the dialog's six
 * handlers. Each lookup goes through Utils.findRequiredView, which fails with the given field or
 * method text when an id is absent. unbind() reverses this by clearing the listeners and
 * references, and it may run only once per binding.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ShareImgsDialog_ViewBinding implements Unbinder {
    private ShareImgsDialog target;

    private View layoutDialogView;
    private View layoutCheckboxView;
    private View tvCancelView;
    private View tvWechaView;
    private View tvWechaMomentsView;
    private View tvDownView;

    @UiThread
    public ShareImgsDialog_ViewBinding(ShareImgsDialog target) {
        // Without an explicit root, the lookup searches the dialog window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareImgsDialog_ViewBinding(final ShareImgsDialog target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);

        layoutDialogView = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onDialogDismiss'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap on a share button does not start two runs.
        layoutDialogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogDismiss();
            }
        });
        layoutCheckboxView = Utils.findRequiredView(source, R.id.layout_checkbox, "method 'onCheckbox'");
        layoutCheckboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckbox();
            }
        });
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        tvWechaView = Utils.findRequiredView(source, R.id.tv_wecha, "method 'onShareWX'");
        tvWechaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWX();
            }
        });
        tvWechaMomentsView = Utils.findRequiredView(source, R.id.tv_wecha_moments, "method 'onSharePYQ'");
        tvWechaMomentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharePYQ();
            }
        });
        tvDownView = Utils.findRequiredView(source, R.id.tv_down, "method 'onDown'");
        tvDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDown();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareImgsDialog target = this.target;
        // The target is cleared first, so a second call reaches the exception instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.checkbox = null;
        // Removing each listener drops the anonymous class's hold on the dialog before the view
        // reference is cleared.
        layoutDialogView.setOnClickListener(null);
        layoutDialogView = null;
        layoutCheckboxView.setOnClickListener(null);
        layoutCheckboxView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvWechaView.setOnClickListener(null);
        tvWechaView = null;
        tvWechaMomentsView.setOnClickListener(null);
        tvWechaMomentsView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
    }
}
