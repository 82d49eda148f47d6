/*
 * Binds the RecyclerView and loading view of BoxDeliverySecondActivity from a view tree and clears
 * both fields again on unbind.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxDeliverySecondActivity_ViewBinding implements Unbinder {
  private BoxDeliverySecondActivity target;

  @UiThread
  public BoxDeliverySecondActivity_ViewBinding(BoxDeliverySecondActivity target) {
    // Uses the activity's decor view as the root that both views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxDeliverySecondActivity_ViewBinding(BoxDeliverySecondActivity target, View source) {
    this.target = target;

    // A missing view makes this throw instead of leaving the field null.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxDeliverySecondActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadingView = null;
  }
}
