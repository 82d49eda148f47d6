/*
 * Binds a LiveMorePop to views in its own layout. The definition and report labels are found, cast
 * to TextView and wired to the popup's click handlers, and the container is stored so the popup
 * can resize it. unbind clears the fields and listeners and may run only once.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveMorePop_ViewBinding implements Unbinder {
    private LiveMorePop target;

    private View ivDefinitionView;
    private View tvReportView;

    @UiThread
    public LiveMorePop_ViewBinding(LiveMorePop target) {
        // The popup serves as both target and search root, so ids are found among its own
        // children.
        this(target, target);
    }

    @UiThread
    public LiveMorePop_ViewBinding(final LiveMorePop target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_definition, "field 'iv_definition' and method 'onClickDefinition'");
        // castView throws, naming the field, if the found view is not a TextView, so a mismatch
        // between layout and field type fails at bind time.
        target.iv_definition = Utils.castView(view, R.id.iv_definition, "field 'iv_definition'", TextView.class);
        ivDefinitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDefinition();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClickReport'");
        target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReport();
            }
        });
        // The view with id 'layout' goes into layout_2 without a listener. The popup shrinks its
        // width when the live has ended.
        target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMorePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_definition = null;
        target.tv_report = null;
        target.layout_2 = null;

        // Listeners are removed through the saved view references, because the label fields were
        // set to null just above.
        ivDefinitionView.setOnClickListener(null);
        ivDefinitionView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
    }
}
