/*
 * Binds the fragment's RecyclerView and refresh layout fields to views found under a given root
 * view, and sets both back to null on unbind.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class SubCommerceSecondFragment_ViewBinding implements Unbinder {
  private SubCommerceSecondFragment target;

  @UiThread
  public SubCommerceSecondFragment_ViewBinding(SubCommerceSecondFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw an exception that names the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCommerceSecondFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
