/*
 * Binds the five annotated views of HomeBoxFragment from its root view and clears them again on
 * unbind. The constructor must run before the fragment touches any bound view, and unbind may be
 * called only once.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HomeBoxFragment_ViewBinding implements Unbinder {
    private HomeBoxFragment target;

    @UiThread
    public HomeBoxFragment_ViewBinding(HomeBoxFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the field
        // description goes into that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.ll_login = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login'");
        target.layout_box = Utils.findRequiredView(source, R.id.layout_box, "field 'layout_box'");
        target.tv_appproval_count = Utils.findRequiredViewAsType(source, R.id.tv_appproval_count, "field 'tv_appproval_count'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeBoxFragment target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerview = null;
        target.ll_login = null;
        target.layout_box = null;
        target.tv_appproval_count = null;
    }
}
