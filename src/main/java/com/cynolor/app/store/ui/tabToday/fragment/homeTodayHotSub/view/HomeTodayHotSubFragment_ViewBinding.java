/*
 * Binding for the fragment's five view fields. The constructor looks up each view by id in the
 * given root and casts it to the field's type, and unbind sets the fields back to null.
 * findRequiredViewAsType fails when an id is absent or the type does not match. unbind drops its
 * fragment reference before clearing, so a second call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.traviewpager.UltraViewWarpPager;

public class HomeTodayHotSubFragment_ViewBinding implements Unbinder {
    private HomeTodayHotSubFragment target;

    @UiThread
    public HomeTodayHotSubFragment_ViewBinding(HomeTodayHotSubFragment target, View source) {
        this.target = target;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewWarpPager.class);
        target.funcList = Utils.findRequiredViewAsType(source, R.id.func_list, "field 'funcList'", RecyclerView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTodayHotSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.funcList = null;
        target.goodList = null;
        target.refreshLayout = null;
        target.nsvContainer = null;
    }
}
