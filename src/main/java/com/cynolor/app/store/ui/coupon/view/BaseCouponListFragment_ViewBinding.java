/*
 * Binds the fragment's recycler view and refresh layout from the inflated view, using
 * ButterKnife's required lookup, which fails if either id is missing or has another type. unbind
 * clears both fields and the stored target. A second call throws IllegalStateException, so each
 * binding can be released only once.
 */
package com.cynolor.app.store.ui.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseCouponListFragment_ViewBinding implements Unbinder {
  private BaseCouponListFragment target;

  @UiThread
  public BaseCouponListFragment_ViewBinding(BaseCouponListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind finds null and throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
