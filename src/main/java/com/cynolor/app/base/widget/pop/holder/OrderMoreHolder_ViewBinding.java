/*
 * Fills OrderMoreHolder's tv_name with the TextView under the given item view and sets it back to
 * null on unbind; unbind works once and throws after that.
 */
package com.cynolor.app.base.widget.pop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_name to OrderMoreHolder.
 */
public class OrderMoreHolder_ViewBinding implements Unbinder {
  private OrderMoreHolder target;

  @UiThread
  public OrderMoreHolder_ViewBinding(OrderMoreHolder target, View source) {
    this.target = target;

    // Throws when the item layout has no TextView with id tv_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
