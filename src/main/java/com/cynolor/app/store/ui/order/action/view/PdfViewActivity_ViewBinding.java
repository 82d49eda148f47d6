/*
 * Finds PdfViewActivity's views by id under a root view, fills the activity's fields, and routes
 * clicks on the save view to onSavePic through a debouncing listener. unbind nulls those fields,
 * removes that listener and clears the target, and a second unbind call throws.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PdfViewActivity_ViewBinding implements Unbinder {
    private PdfViewActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field is cleared.
     */
    private View tvSaveView;

    @UiThread
    public PdfViewActivity_ViewBinding(PdfViewActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfViewActivity_ViewBinding(final PdfViewActivity target, View source) {
        this.target = target;

        // The save view is looked up once because it serves as both a field and the click source.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onSavePic'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSavePic();
            }
        });
        target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.vp_pdf = Utils.findRequiredViewAsType(source, R.id.vp_pdf, "field 'vp_pdf'", ViewPager.class);
        // Bound as a plain View because initView only registers it with the load-state service.
        target.layout_activity = Utils.findRequiredView(source, R.id.layout_activity, "field 'layout_activity'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfViewActivity target = this.target;
        // The null target marks a binding that has already been cleared, so the second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_save = null;
        target.tv_current = null;
        target.tv_all = null;
        target.vp_pdf = null;
        target.layout_activity = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
