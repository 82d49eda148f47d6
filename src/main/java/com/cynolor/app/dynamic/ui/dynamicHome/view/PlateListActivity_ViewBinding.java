/*
 * Binds PlateListActivity's recycler view and refresh layout fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root view. findRequiredViewAsType requires both
 * ids to be present with the expected types.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class PlateListActivity_ViewBinding implements Unbinder {
    private PlateListActivity target;

    @UiThread
    public PlateListActivity_ViewBinding(PlateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlateListActivity_ViewBinding(PlateListActivity target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateListActivity target = this.target;
        // A second unbind call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.refreshLayout = null;
    }
}
