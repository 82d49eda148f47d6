/*
 * Binds the fragment's view fields after its layout is inflated: the constructor looks up each id
 * in source and assigns the view to the matching field, and unbind sets every one of those fields
 * back to null. Utils.findRequiredView throws an IllegalStateException when an id is absent, and
 * findRequiredViewAsType also checks the view's type, so layout and field declarations must agree.
 * unbind clears target first, so a second call throws instead of clearing twice.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class CommissionFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when lookup or cast fails.
    target.mTvStatusTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_status_total_price, "field 'mTvStatusTotalPrice'", TextView.class);
    target.mTvStatusTotal = Utils.findRequiredViewAsType(source, R.id.tv_status_total, "field 'mTvStatusTotal'", TextView.class);
    target.mTvStatusPrice = Utils.findRequiredViewAsType(source, R.id.tv_status_price, "field 'mTvStatusPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Plain View fields need no type check, so these use findRequiredView.
    target.layout_filter = Utils.findRequiredView(source, R.id.layout_filter, "field 'layout_filter'");
    target.layout_price = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that still runs later, such
    // as a late presenter callback, would need the views rebound first.
    target.mTvStatusTotalPrice = null;
    target.mTvStatusTotal = null;
    target.mTvStatusPrice = null;
    target.mTvStatus = null;
    target.mTvDate = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.tv_tips = null;
    target.layout_filter = null;
    target.layout_price = null;
    target.tv_price = null;
  }
}
