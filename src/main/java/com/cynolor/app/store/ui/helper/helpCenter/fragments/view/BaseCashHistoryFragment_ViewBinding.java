/*
 * Connects the cash-history fragment's three view fields to the views in its root and clears them
 * again. The constructor looks up each id and casts it to the field's type, failing at once if a
 * view is missing or of another type. unbind sets the fields back to null and may run only once
 * per binding.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseCashHistoryFragment_ViewBinding implements Unbinder {
    private BaseCashHistoryFragment target;

    @UiThread
    public BaseCashHistoryFragment_ViewBinding(BaseCashHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has the wrong class, so a layout
        // change is caught when binding rather than on first use.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCashHistoryFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tv_count = null;
        target.refreshLayout = null;
    }
}
