/*
 * Binds ExpressActivity's six view fields to their views by id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. Each typed lookup fails when no
 * view has the id or when the view has another type, and the error message names the field.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // Uses the whole window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.recyclerView_rec = Utils.findRequiredViewAsType(source, R.id.recyclerView_rec, "field 'recyclerView_rec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'tabLayout'", TabLayout.class);
    // layout_rec_title is a plain View, so it is looked up without a type check.
    target.layout_rec_title = Utils.findRequiredView(source, R.id.layout_rec_title, "field 'layout_rec_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.recyclerView = null;
    target.tv_tips = null;
    target.recyclerView_rec = null;
    target.refreshLayout = null;
    target.tabLayout = null;
    target.layout_rec_title = null;
  }
}
