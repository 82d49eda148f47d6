/*
 * Finds MaterialMoreHolder's label and plain view in the row, and nulls both on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialMoreHolder_ViewBinding implements Unbinder {
  private MaterialMoreHolder target;

  @UiThread
  public MaterialMoreHolder_ViewBinding(MaterialMoreHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // findRequiredView returns a plain View, so unlike the label above it makes no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialMoreHolder target = this.target;
    // A repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.view = null;
  }
}
