/*
 * Wires MaterialClassifyHolder's title and tag-layout fields from the inflated row, and nulls them
 * again on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;

public class MaterialClassifyHolder_ViewBinding implements Unbinder {
  private MaterialClassifyHolder target;

  @UiThread
  public MaterialClassifyHolder_ViewBinding(MaterialClassifyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialClassifyHolder target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.flow_layout = null;
  }
}
