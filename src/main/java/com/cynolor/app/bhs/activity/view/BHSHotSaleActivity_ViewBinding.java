/*
 * Binds BHSHotSaleActivity's hour, minute, second and next-time text views, its list and its
 * refresh layout by id, and clears them all again in unbind. The one-argument constructor searches
 * the activity's decor view, and the other searches any root it is given. Each lookup throws at
 * once when the id is missing or the view type differs, so a layout change shows up at binding
 * time rather than at first use. unbind nulls the stored target before clearing the fields, so a
 * second call throws IllegalStateException. No click listeners are bound here, so unbind has
 * nothing to detach.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BHSHotSaleActivity_ViewBinding implements Unbinder {
  private BHSHotSaleActivity target;

  @UiThread
  public BHSHotSaleActivity_ViewBinding(BHSHotSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSHotSaleActivity_ViewBinding(BHSHotSaleActivity target, View source) {
    this.target = target;

    // The countdown labels are filled in by the activity's timer, so they must be bound before the
    // first page result arrives.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSHotSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvNextTime = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
