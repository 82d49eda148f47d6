/*
 * Looks up the fragment's recycler view and refresh layout in the inflated view and assigns them
 * to its fields; unbind() sets both back to null.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HomeUpgradeFragment_ViewBinding implements Unbinder {
    private HomeUpgradeFragment target;

    @UiThread
    public HomeUpgradeFragment_ViewBinding(HomeUpgradeFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the quoted field if the id is missing from source or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeUpgradeFragment target = this.target;
        // A second unbind() throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
