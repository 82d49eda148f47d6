/*
 * Looks up the four ImageViews of BxThreeVH by id in the given root view, stores them in the
 * holder's fields, and nulls those fields again on unbind.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxThreeVH_ViewBinding implements Unbinder {
  private BxThreeVH target;

  @UiThread
  public BxThreeVH_ViewBinding(BxThreeVH target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a view of another type fails here
    // instead of leaving a null field behind.
    target.iv_left_top = Utils.findRequiredViewAsType(source, R.id.iv_left_top, "field 'iv_left_top'", ImageView.class);
    target.iv_left_bottom = Utils.findRequiredViewAsType(source, R.id.iv_left_bottom, "field 'iv_left_bottom'", ImageView.class);
    target.iv_right_bottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'iv_right_bottom'", ImageView.class);
    target.iv_right_top = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'iv_right_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxThreeVH target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left_top = null;
    target.iv_left_bottom = null;
    target.iv_right_bottom = null;
    target.iv_right_top = null;
  }
}
