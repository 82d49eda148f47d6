/*
 * Connects the income fragment's four view fields, including the summary row layout_count, to the
 * views in its root and clears them again. Each lookup fails if its id is missing or the view has
 * another type, so binding either sets all four fields or throws. unbind nulls the fields and the
 * target and may run only once.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseIncomeDetailFragment_ViewBinding implements Unbinder {
    private BaseIncomeDetailFragment target;

    @UiThread
    public BaseIncomeDetailFragment_ViewBinding(BaseIncomeDetailFragment target, View source) {
        this.target = target;

        // The field recyclerView is bound from the id recyclerview; the field name and the id
        // differ only in case.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseIncomeDetailFragment target = this.target;
        // Clearing target first makes any second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_count = null;
        target.layout_count = null;
        target.refreshLayout = null;
    }
}
