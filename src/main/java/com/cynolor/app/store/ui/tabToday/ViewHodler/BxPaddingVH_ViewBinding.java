/*
 * Connects BxPaddingVH's single spacer view to a view found under a root view, and nulls it on
 * unbind. After that, any further unbind call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxPaddingVH_ViewBinding implements Unbinder {
  private BxPaddingVH target;

  @UiThread
  public BxPaddingVH_ViewBinding(BxPaddingVH target, View source) {
    this.target = target;

    target.layout_padding = Utils.findRequiredView(source, R.id.layout_padding, "field 'layout_padding'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BxPaddingVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_padding = null;
  }
}
