/*
 * Binds the layout_order_stage container of an OrderStageViewHolder from its root view and later
 * releases it; the constructor must run before the field is used, and unbind may run only once.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderStageViewHolder_ViewBinding implements Unbinder {
    private OrderStageViewHolder target;

    @UiThread
    public OrderStageViewHolder_ViewBinding(OrderStageViewHolder target, View source) {
        this.target = target;

        // Looks the view up by id and casts it, throwing if the layout lacks that id or the view
        // is not a LinearLayout.
        target.layout_order_stage = Utils.findRequiredViewAsType(source, R.id.layout_order_stage, "field 'layout_order_stage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_order_stage = null;
    }
}
