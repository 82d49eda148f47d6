/*
 * Binds PublishTagHolder's flow_layout field to the view with that ID inside the given source
 * view; unbind clears that field and drops the target reference.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;

public class PublishTagHolder_ViewBinding implements Unbinder {
  private PublishTagHolder target;

  @UiThread
  public PublishTagHolder_ViewBinding(PublishTagHolder target, View source) {
    this.target = target;

    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTagHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_layout = null;
  }
}
