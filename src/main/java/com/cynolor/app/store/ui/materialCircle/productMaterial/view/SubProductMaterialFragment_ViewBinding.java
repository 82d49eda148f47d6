/*
 * Binds the fragment's recycler view and refresh layout from its inflated root to the matching
 * fields, and nulls them again on unbind. Both lookups are required and typed, so a missing id or
 * a view of another class fails at binding time. Unbind may be called only once; a second call
 * throws.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class SubProductMaterialFragment_ViewBinding implements Unbinder {
  private SubProductMaterialFragment target;

  @UiThread
  public SubProductMaterialFragment_ViewBinding(SubProductMaterialFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
