/*
 * Binds the fragment's recycler and refresh views from a given root view, and clears them on
 * unbind.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class GroupBuyingListFragment_ViewBinding implements Unbinder {
  private GroupBuyingListFragment target;

  /**
   * Has no target-only constructor, so the caller must pass the fragment's inflated view as the
   * source.
   */
  @UiThread
  public GroupBuyingListFragment_ViewBinding(GroupBuyingListFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has a different type, and the message names the
    // field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
