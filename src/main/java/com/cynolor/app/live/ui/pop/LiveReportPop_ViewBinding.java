/*
 * Connects LiveReportPop's four bound view fields and four click handlers to views looked up under
 * a source view, and releases them again. The constructor requires each view to exist with the
 * expected type, then attaches debouncing listeners that forward to onClickImgDel, onClickClose,
 * onClickImg and onClickSubmit. It keeps those four clicked views so unbind can detach their
 * listeners. unbind clears everything once and throws if called a second time.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveReportPop_ViewBinding implements Unbinder {
    private LiveReportPop target;

    private View view7f0c01f9;

    private View view7f0c0267;

    private View view7f0c03a0;

    private View view7f0c0aae;

    @UiThread
    public LiveReportPop_ViewBinding(LiveReportPop target) {
        // Uses the dialog window's decor view as the source. LiveReportPop itself binds through
        // ButterKnife.bind(this, inflate), which reaches the two-argument constructor with the
        // inflated root instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveReportPop_ViewBinding(final LiveReportPop target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or of another type, and its message
        // names the field.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        // ico_img_del is both a field and a click target, so the same view is stored in the target
        // field and in view7f0c01f9.
        view = Utils.findRequiredView(source, R.id.ico_img_del, "field 'ico_img_del' and method 'onClickImgDel'");
        target.ico_img_del = view;
        view7f0c01f9 = view;
        // The debouncing listener drops rapid repeat taps, so one tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImgDel();
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        view7f0c0267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_img, "method 'onClickImg'");
        view7f0c03a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
        view7f0c0aae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveReportPop target = this.target;
        // Clearing target first makes unbind one-shot; a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.iv_img = null;
        target.ico_img_del = null;
        target.editText = null;

        // Detaching each listener removes the views' references to the dialog's handlers.
        view7f0c01f9.setOnClickListener(null);
        view7f0c01f9 = null;
        view7f0c0267.setOnClickListener(null);
        view7f0c0267 = null;
        view7f0c03a0.setOnClickListener(null);
        view7f0c03a0 = null;
        view7f0c0aae.setOnClickListener(null);
        view7f0c0aae = null;
    }
}
