/*
 * Looks up the refresh layout and the list in the fragment's root view and stores them in the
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
 * Binds refreshLayout, recyclerview to LiveBrowseListFragment.
 */
public class LiveBrowseListFragment_ViewBinding implements Unbinder {
  private LiveBrowseListFragment target;

  @UiThread
  public LiveBrowseListFragment_ViewBinding(LiveBrowseListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout must
    // hold a BsnlRefreshLayout and a RecyclerView with these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBrowseListFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields so the fragment keeps no reference to the views after unbinding;
    // overriding subclasses must call super.
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
