/*
 * Connects HelperMyZoneActivity's annotated fields to views found by id under a source view, and
 * routes taps on the add-zone button to addZone through a debouncing listener. The one-argument
 * constructor searches the activity's decor view, and unbind clears every field and the click
 * listener.
 */
package com.cynolor.app.store.ui.helper.myZone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HelperMyZoneActivity_ViewBinding implements Unbinder {
  private HelperMyZoneActivity target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View btnAddZoneView;

  @UiThread
  public HelperMyZoneActivity_ViewBinding(HelperMyZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperMyZoneActivity_ViewBinding(final HelperMyZoneActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    View view;
    // The required lookups throw if the id is missing from the layout, so a layout change surfaces
    // here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.btn_add_zone, "field 'btn_add_zone' and method 'addZone'");
    target.btn_add_zone = Utils.castView(view, R.id.btn_add_zone, "field 'btn_add_zone'", Button.class);
    btnAddZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addZone();
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperMyZoneActivity target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.btn_add_zone = null;
    target.tv_count = null;

    // Removing the listener stops a late click from calling addZone on an unbound activity.
    btnAddZoneView.setOnClickListener(null);
    btnAddZoneView = null;
  }
}
