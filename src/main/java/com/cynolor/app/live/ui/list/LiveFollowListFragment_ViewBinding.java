/*
 * Looks up the list and the refresh layout in the fragment's root view and stores them in the
 * fragment's fields. unbind clears them again, and it may run only once per binding.
 */
package com.cynolor.app.live.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

/**
 * Binds recyclerview, refreshLayout to LiveFollowListFragment.
 */
public class LiveFollowListFragment_ViewBinding implements Unbinder {
  private LiveFollowListFragment target;

  @UiThread
  public LiveFollowListFragment_ViewBinding(LiveFollowListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // hold a RecyclerView and a BsnlRefreshLayout with these ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFollowListFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields so the fragment keeps no reference to the views after unbinding;
    // overriding subclasses must call super.
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
