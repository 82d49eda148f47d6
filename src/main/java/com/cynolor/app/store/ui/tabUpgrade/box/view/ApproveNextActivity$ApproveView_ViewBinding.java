/*
 * Binds and releases the two buttons of the inflated approval bar: the constructor looks up the
 * reject and pass text views under the given root and stores them on the holder, and unbind clears
 * them again.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ApproveNextActivity$ApproveView_ViewBinding implements Unbinder {
  private ApproveNextActivity.ApproveView target;

  @UiThread
  public ApproveNextActivity$ApproveView_ViewBinding(ApproveNextActivity.ApproveView target,
      View source) {
    this.target = target;

    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveNextActivity.ApproveView target = this.target;
    // Nulling target first means a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReject = null;
    target.tvPass = null;
  }
}
