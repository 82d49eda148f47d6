/*
 * Binds BHSSearchResultActivity's view fields to views found by id under a root view, and sends
 * clicks on the back and edit views to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind later nulls every bound field and detaches
 * both click listeners, so it can succeed only once per binding.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call throw.
   */
  private BHSSearchResultActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view7f0b0525;

  /**
   * Kept only so unbind can remove the edit view's click listener.
   */
  private View view7f0b0953;

  @UiThread
  public BHSSearchResultActivity_ViewBinding(BHSSearchResultActivity target) {
    // Passes the activity's decor view so lookups cover the whole window content, which must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSSearchResultActivity_ViewBinding(final BHSSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
    target.smartlayoutSub = Utils.findRequiredViewAsType(source, R.id.smartlayout_sub, "field 'smartlayoutSub'", SmartTabLayout.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", Switch.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Looked up without a type check, so any kind of View satisfies it.
    target.layoutCoupon = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0525 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so fast taps do
    // not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    view7f0b0953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSSearchResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.smartlayout = null;
    target.smartlayoutSub = null;
    target.cbDefault = null;
    target.recyclerview = null;
    target.layoutCoupon = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view7f0b0525.setOnClickListener(null);
    view7f0b0525 = null;
    view7f0b0953.setOnClickListener(null);
    view7f0b0953 = null;
  }
}
