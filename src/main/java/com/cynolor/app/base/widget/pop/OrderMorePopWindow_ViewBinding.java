/*
 * Connects OrderMorePopWindow's recyclerview field to the RecyclerView with id recyclerview in a
 * view tree, and clears it on unbind. One binding serves one target, so unbind works once and
 * throws on a second call.
 */
package com.cynolor.app.base.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds recyclerview to OrderMorePopWindow.
 */
public class OrderMorePopWindow_ViewBinding implements Unbinder {
  private OrderMorePopWindow target;

  @UiThread
  public OrderMorePopWindow_ViewBinding(OrderMorePopWindow target) {
    // With no separate root given, the target itself is searched, so OrderMorePopWindow must be a
    // View.
    this(target, target);
  }

  @UiThread
  public OrderMorePopWindow_ViewBinding(OrderMorePopWindow target, View source) {
    this.target = target;

    // Throws when the tree has no such id or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMorePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
