/*
 * Fills the time labels, more button and nested RecyclerView of BXPushTodayVH from the inflated
 * layout by id, failing with the field name if one is missing, and clears them in unbind.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BXPushTodayVH_ViewBinding implements Unbinder {
  private BXPushTodayVH target;

  @UiThread
  public BXPushTodayVH_ViewBinding(BXPushTodayVH target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BXPushTodayVH target = this.target;
    // Unbind works once; calling it again after target is nulled throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no view references.
    target.tvTime = null;
    target.tvNextTime = null;
    target.tvMore = null;
    target.recyclerview = null;
  }
}
