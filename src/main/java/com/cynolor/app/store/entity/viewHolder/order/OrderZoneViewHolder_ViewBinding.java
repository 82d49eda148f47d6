/*
 * Looks up tv_clean in an OrderZoneViewHolder's root view, throwing if it is missing or not a
 * TextView, and nulls it again on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderZoneViewHolder_ViewBinding implements Unbinder {
    private OrderZoneViewHolder target;

    @UiThread
    public OrderZoneViewHolder_ViewBinding(OrderZoneViewHolder target, View source) {
        this.target = target;

        target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target first, so a second unbind finds null and throws instead of
        // clearing twice.
        OrderZoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_clean = null;
    }
}
