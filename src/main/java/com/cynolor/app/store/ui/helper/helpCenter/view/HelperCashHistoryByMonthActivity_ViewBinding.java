/*
 * Binds the three views of the by-month cash history screen: the constructors look up a list, a
 * refresh layout and a remark label under a root view and store them in the activity's fields.
 * unbind nulls those fields again, and a second call throws because the cleared target marks the
 * binding as finished.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HelperCashHistoryByMonthActivity_ViewBinding implements Unbinder {
  private HelperCashHistoryByMonthActivity target;

  @UiThread
  public HelperCashHistoryByMonthActivity_ViewBinding(HelperCashHistoryByMonthActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCashHistoryByMonthActivity_ViewBinding(HelperCashHistoryByMonthActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperCashHistoryByMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_remark = null;
  }
}
