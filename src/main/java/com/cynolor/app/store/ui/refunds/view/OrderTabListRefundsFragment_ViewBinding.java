/*
 * Connects OrderTabListRefundsFragment's recyclerView and refreshLayout fields to the views with
 * matching ids inside a given source view, and clears them on unbind.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class OrderTabListRefundsFragment_ViewBinding implements Unbinder {
    private OrderTabListRefundsFragment target;

    @UiThread
    public OrderTabListRefundsFragment_ViewBinding(OrderTabListRefundsFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTabListRefundsFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
