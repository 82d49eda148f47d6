/*
 * ButterKnife binder for PopTabHolder: the constructor finds tv_tag in the row's root view and
 * stores it on the holder, and unbind clears that field again.
 */
package com.cynolor.app.base.widget.pop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PopTabHolder_ViewBinding implements Unbinder {
  private PopTabHolder target;

  @UiThread
  public PopTabHolder_ViewBinding(PopTabHolder target, View source) {
    this.target = target;

    // Throws if the layout has no tv_tag view or it is not a TextView, so a layout mismatch fails
    // at bind time.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTabHolder target = this.target;
    // Because target is cleared just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
  }
}
