/*
 * Connects FullPresentBagActivity's view fields and click handlers to views found under a source
 * view. Each required view is looked up by id and cast to the field's type, and four views get
 * debouncing click listeners that call onClickAllSelect, onClickPay or onClickSelect. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once per
 * binding. The super class binds the fields this class leaves out.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class FullPresentBagActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private FullPresentBagActivity target;
    private View view7f0c024e;
    private View view7f0c09fb;
    private View view7f0c091e;
    private View view7f0c0834;

    @UiThread
    public FullPresentBagActivity_ViewBinding(FullPresentBagActivity target) {
        // The one-argument form searches the window's decor view, so it only finds views once the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullPresentBagActivity_ViewBinding(final FullPresentBagActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source, and the description string
        // goes into that error. The same view backs the iv_all_select field and a click listener,
        // and view7f0c024e keeps it so unbind can detach that listener.
        view = Utils.findRequiredView(source, com.cynolor.app.base.R.id.iv_all_select, "field 'iv_all_select' and method 'onClickAllSelect'");
        target.iv_all_select = Utils.castView(view, com.cynolor.app.base.R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
        view7f0c024e = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable has run on the main thread, so a quick double tap fires onClickAllSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAllSelect();
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, com.cynolor.app.base.R.id.tv_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, com.cynolor.app.base.R.id.tv_pay, "field 'tv_pay' and method 'onClickPay'");
        target.tv_pay = Utils.castView(view, com.cynolor.app.base.R.id.tv_pay, "field 'tv_pay'", TextView.class);
        view7f0c09fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPay();
            }
        });
        target.layout_bottom = Utils.findRequiredView(source, com.cynolor.app.base.R.id.layout_bottom, "field 'layout_bottom'");
        target.recyclerview_coupon = Utils.findRequiredViewAsType(source, com.cynolor.app.base.R.id.recyclerview_coupon, "field 'recyclerview_coupon'", RecyclerView.class);
        target.recyclerview_hongbao = Utils.findRequiredViewAsType(source, com.cynolor.app.base.R.id.recyclerview_hongbao, "field 'recyclerview_hongbao'", RecyclerView.class);
        target.layout_coupon_hongbao = Utils.findRequiredView(source, com.cynolor.app.base.R.id.layout_coupon_hongbao, "field 'layout_coupon_hongbao'");
        target.tv_head_name = Utils.findRequiredViewAsType(source, com.cynolor.app.base.R.id.tv_head_name, "field 'tv_head_name'", TextView.class);
        view = Utils.findRequiredView(source, com.cynolor.app.base.R.id.tv_go_select, "field 'tv_go_select' and method 'onClickSelect'");
        target.tv_go_select = Utils.castView(view, com.cynolor.app.base.R.id.tv_go_select, "field 'tv_go_select'", TextView.class);
        view7f0c091e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelect();
            }
        });
        target.layout_head = Utils.findRequiredView(source, com.cynolor.app.base.R.id.layout_head, "field 'layout_head'");
        // tv_all_select gets no field, only a listener, and shares the onClickAllSelect handler
        // with the check icon.
        view = Utils.findRequiredView(source, com.cynolor.app.base.R.id.tv_all_select, "method 'onClickAllSelect'");
        view7f0c0834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAllSelect();
            }
        });
    }

    @Override
    public void unbind() {
        FullPresentBagActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_all_select = null;
        target.tv_price = null;
        target.tv_pay = null;
        target.layout_bottom = null;
        target.recyclerview_coupon = null;
        target.recyclerview_hongbao = null;
        target.layout_coupon_hongbao = null;
        target.tv_head_name = null;
        target.tv_go_select = null;
        target.layout_head = null;

        // Each listener captures target, so removing them from the views stops the views from
        // holding the activity.
        view7f0c024e.setOnClickListener(null);
        view7f0c024e = null;
        view7f0c09fb.setOnClickListener(null);
        view7f0c09fb = null;
        view7f0c091e.setOnClickListener(null);
        view7f0c091e = null;
        view7f0c0834.setOnClickListener(null);
        view7f0c0834 = null;

        // super.unbind runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
