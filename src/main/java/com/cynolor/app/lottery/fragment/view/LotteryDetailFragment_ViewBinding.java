/*
 * Binds the fragment's refresh layout and list view by id when its view is created, and clears
 * both fields on unbind. Each lookup requires a view with that id and type and fails if none is
 * found. Unbind works once: it drops the target, and a second call throws.
 */
package com.cynolor.app.lottery.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class LotteryDetailFragment_ViewBinding implements Unbinder {
    private LotteryDetailFragment target;

    @UiThread
    public LotteryDetailFragment_ViewBinding(LotteryDetailFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", PageSmartRefreshLayout2.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LotteryDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before the fields are cleared makes any repeated unbind fail at the
        // check above.
        this.target = null;

        target.mRefresh = null;
        target.mRecycleView = null;
    }
}
