/*
 * Connects LiveReportUserPop's four view fields and two click handlers to views found under a
 * source view, and releases them in unbind. Each lookup requires the view to exist with the
 * expected type. The iv_close and tv_submit views get debouncing listeners that forward to
 * onClickClose and onClickSubmit, and are kept so unbind can detach them.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveReportUserPop_ViewBinding implements Unbinder {
    private LiveReportUserPop target;

    private View view7f0c0267;

    private View view7f0c0aae;

    @UiThread
    public LiveReportUserPop_ViewBinding(LiveReportUserPop target) {
        // The popup is itself a View, so it serves as its own source, matching
        // ButterKnife.bind(this, this) in onCreate.
        this(target, target);
    }

    @UiThread
    public LiveReportUserPop_ViewBinding(final LiveReportUserPop target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, and the message names the field.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_reportContent = Utils.findRequiredViewAsType(source, R.id.tv_reportContent, "field 'tv_reportContent'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        view7f0c0267 = view;
        // Debouncing drops rapid repeat taps, so one tap closes the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
        view7f0c0aae = view;
        // Debouncing keeps quick double taps from sending the report twice through one click.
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
        LiveReportUserPop target = this.target;
        // unbind works once; after target is cleared a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tv_name = null;
        target.tv_reportContent = null;
        target.recyclerview = null;

        // Removing the listeners breaks the views' references back to the popup's handlers.
        view7f0c0267.setOnClickListener(null);
        view7f0c0267 = null;
        view7f0c0aae.setOnClickListener(null);
        view7f0c0aae = null;
    }
}
