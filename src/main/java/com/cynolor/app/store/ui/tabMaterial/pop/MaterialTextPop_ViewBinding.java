/*
 * Binds MaterialTextPop's annotated fields to views found under a source view and attaches
 * debounced click listeners to four views, each calling onClickClose. The constructor must run on
 * the UI thread before the popup reads its fields. unbind reverses every step and may be called
 * only once, because the cleared target marks the binding as spent.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialTextPop_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private MaterialTextPop target;

    /**
     * References kept only so unbind can detach the listeners installed on these views.
     */
    private View tvContentView;
    private View layoutView;
    private View layoutContentView;
    private View ivCollapsedView;

    @UiThread
    public MaterialTextPop_ViewBinding(MaterialTextPop target) {
        // The popup is itself a View, so it serves as both the target and the view that is
        // searched for ids.
        this(target, target);
    }

    @UiThread
    public MaterialTextPop_ViewBinding(final MaterialTextPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method in this text when
        // the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClickClose'");
        target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        // This view only gets a field assignment, with no click listener.
        target.bg_text_more_alpha = Utils.findRequiredView(source, R.id.bg_text_more_alpha, "field 'bg_text_more_alpha'");
        view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClickClose'");
        target.layout = view;
        layoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        // layout_content and iv_collapsed get a listener but no field on the target.
        view = Utils.findRequiredView(source, R.id.layout_content, "method 'onClickClose'");
        layoutContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collapsed, "method 'onClickClose'");
        ivCollapsedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialTextPop target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.bg_text_more_alpha = null;
        target.layout = null;

        tvContentView.setOnClickListener(null);
        tvContentView = null;
        layoutView.setOnClickListener(null);
        layoutView = null;
        layoutContentView.setOnClickListener(null);
        layoutContentView = null;
        ivCollapsedView.setOnClickListener(null);
        ivCollapsedView = null;
    }
}
