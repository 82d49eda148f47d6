/*
 * Binds the activity's annotated fields and its pay button to views found under the given root,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup is required, so a missing id throws. unbind works once: it nulls the
 * fields, removes the pay listener and then lets the parent clear its own bindings, and a second
 * call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class PresentGoodsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private PresentGoodsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvPay;

    @UiThread
    public PresentGoodsActivity_ViewBinding(PresentGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PresentGoodsActivity_ViewBinding(final PresentGoodsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.tv_present_count = Utils.findRequiredViewAsType(source, R.id.tv_present_count, "field 'tv_present_count'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_head_name = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tv_head_name'", TextView.class);
        target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickPay'");
        tvPay = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on pay doesn't start
        // two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPay();
            }
        });
    }

    @Override
    public void unbind() {
        PresentGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_bottom = null;
        target.tv_present_count = null;
        target.tv_price = null;
        target.tv_head_name = null;
        target.layout_head = null;

        // The listener is removed before the view reference is dropped, so a late click can't
        // reach the cleared target.
        tvPay.setOnClickListener(null);
        tvPay = null;

        super.unbind();
    }
}
