/*
 * Binds the cancel button of SubscriptionDetailActivity.CancelView by finding btn_cancel in the
 * inflated stub view, and clears that reference again in unbind.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubscriptionDetailActivity$CancelView_ViewBinding implements Unbinder {
  private SubscriptionDetailActivity.CancelView target;

  @UiThread
  public SubscriptionDetailActivity$CancelView_ViewBinding(SubscriptionDetailActivity.CancelView target,
      View source) {
    this.target = target;

    // Fails with an error naming btnCancel if the view is absent or is not a Button.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionDetailActivity.CancelView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
  }
}
