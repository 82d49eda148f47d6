/*
 * Finds MaterialEmptyHolder's two plain View fields in the inflated row and nulls them on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialEmptyHolder_ViewBinding implements Unbinder {
  private MaterialEmptyHolder target;

  @UiThread
  public MaterialEmptyHolder_ViewBinding(MaterialEmptyHolder target, View source) {
    this.target = target;

    // The layout id fills the field layout_2, but the description string keeps the id's name, so
    // an error message names 'layout'.
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.v_error = Utils.findRequiredView(source, R.id.v_error, "field 'v_error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialEmptyHolder target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_2 = null;
    target.v_error = null;
  }
}
