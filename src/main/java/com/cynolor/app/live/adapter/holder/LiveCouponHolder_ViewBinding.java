/*
 * Connects a LiveCouponHolder to its row. The constructor finds each view by id in the given root
 * and stores it in the holder, and unbind sets those fields back to null.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveCouponHolder_ViewBinding implements Unbinder {

  /**
   * Null once unbind has run.
   */
  private LiveCouponHolder target;

  @UiThread
  public LiveCouponHolder_ViewBinding(LiveCouponHolder target, View source) {
    this.target = target;

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // The view with id layout goes into the holder field layout_2.
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  /**
   * Throws IllegalStateException if called again after the bindings were cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_rule = null;
    target.tv_status = null;
    target.tv_mark = null;
    target.layout_2 = null;
  }
}
