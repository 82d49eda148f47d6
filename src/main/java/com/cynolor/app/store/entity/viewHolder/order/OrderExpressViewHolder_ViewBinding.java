/*
 * Attaches tv_express_last, tv_express_time, tv_title and layout_title of an
 * OrderExpressViewHolder to views in the item view, and detaches all four in unbind. layout_title
 * is fetched without a type cast because only its visibility is changed.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderExpressViewHolder_ViewBinding implements Unbinder {
    private OrderExpressViewHolder target;

    @UiThread
    public OrderExpressViewHolder_ViewBinding(OrderExpressViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so a constructor
        // that returns has set all four fields.
        target.tv_express_last = Utils.findRequiredViewAsType(source, R.id.tv_express_last, "field 'tv_express_last'", TextView.class);
        target.tv_express_time = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tv_express_time'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderExpressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above.
        this.target = null;

        target.tv_express_last = null;
        target.tv_express_time = null;
        target.tv_title = null;
        target.layout_title = null;
    }
}
