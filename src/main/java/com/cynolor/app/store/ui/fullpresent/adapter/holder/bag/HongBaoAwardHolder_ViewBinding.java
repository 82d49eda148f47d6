/*
 * Binds HongBaoAwardHolder's three text fields to their views in the award layout and clears them
 * again on unbind.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class HongBaoAwardHolder_ViewBinding implements Unbinder {
  private HongBaoAwardHolder target;

  @UiThread
  public HongBaoAwardHolder_ViewBinding(HongBaoAwardHolder target, View source) {
    this.target = target;

    // Each lookup is required and checked as TextView; a missing view or a different widget for
    // that id fails at bind time, with the field name in the error.
    target.tv_threshold = Utils.findRequiredViewAsType(source, R.id.tv_threshold, "field 'tv_threshold'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoAwardHolder target = this.target;
    // unbind works once: a second call throws because target was already set to null, and all
    // three fields are nulled after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_threshold = null;
    target.tv_num = null;
    target.tv_sign = null;
  }
}
