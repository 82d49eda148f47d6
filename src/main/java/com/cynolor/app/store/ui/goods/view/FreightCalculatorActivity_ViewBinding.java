/*
 * Binds FreightCalculatorActivity's annotated views and its address click handler to views found
 * under a source view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source. Each lookup uses Butterknife's required-view
 * helpers, so a missing id throws while binding. The clickable layout is kept in view7f0c03ee so
 * that unbind can remove its listener.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FreightCalculatorActivity_ViewBinding implements Unbinder {
    private FreightCalculatorActivity target;

    /**
     * Held only so that unbind can detach the click listener set on it.
     */
    private View view7f0c03ee;

    @UiThread
    public FreightCalculatorActivity_ViewBinding(FreightCalculatorActivity target) {
        // getWindow() needs the activity's content to be set already, so this constructor must run
        // after the layout has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreightCalculatorActivity_ViewBinding(final FreightCalculatorActivity target, View source) {
        this.target = target;

        View view;
        target.recBoxCombo = Utils.findRequiredViewAsType(source, R.id.rec_box_combo, "field 'recBoxCombo'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTotalFreight = Utils.findRequiredViewAsType(source, R.id.tv_total_freight, "field 'tvTotalFreight'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.tv_to_receiver_add = Utils.findRequiredViewAsType(source, R.id.tv_receive_addr, "field 'tv_to_receiver_add'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_receive_addr, "method 'onReceiveAddress'");
        view7f0c03ee = view;
        // Butterknife's debouncing listener ignores clicks that arrive before it re-enables, so a
        // rapid double tap calls onReceiveAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReceiveAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreightCalculatorActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recBoxCombo = null;
        target.tvTotal = null;
        target.tvTotalFreight = null;
        target.tvRule = null;
        target.layoutDesc = null;
        target.tv_to_receiver_add = null;

        // Removing the listener drops the anonymous class's reference to the activity, and the
        // stored view is then released.
        view7f0c03ee.setOnClickListener(null);
        view7f0c03ee = null;
    }
}
