/*
 * Binds the name and select-action text views of a bag header row to FullPresentBagHeadHolder and
 * clears them on unbind. The lookups run once, in the constructor.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FullPresentBagHeadHolder_ViewBinding implements Unbinder {
  private FullPresentBagHeadHolder target;

  @UiThread
  public FullPresentBagHeadHolder_ViewBinding(FullPresentBagHeadHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_go_select = Utils.findRequiredViewAsType(source, R.id.tv_go_select, "field 'tv_go_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPresentBagHeadHolder target = this.target;
    // unbind works once; a second call throws because the holder reference has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_go_select = null;
  }
}
