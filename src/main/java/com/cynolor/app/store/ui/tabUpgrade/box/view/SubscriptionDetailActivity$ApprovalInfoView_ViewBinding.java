/*
 * Binds the approval contact views of SubscriptionDetailActivity.ApprovalInfoView: the constructor
 * finds tv_phone_data and tv_nickname_data in the inflated view and stores them on the holder, and
 * unbind clears them again.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubscriptionDetailActivity$ApprovalInfoView_ViewBinding implements Unbinder {
  private SubscriptionDetailActivity.ApprovalInfoView target;

  @UiThread
  public SubscriptionDetailActivity$ApprovalInfoView_ViewBinding(
      SubscriptionDetailActivity.ApprovalInfoView target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView; the quoted field name appears in that
    // error.
    target.tvPhoneData = Utils.findRequiredViewAsType(source, R.id.tv_phone_data, "field 'tvPhoneData'", TextView.class);
    target.tvNicknameData = Utils.findRequiredViewAsType(source, R.id.tv_nickname_data, "field 'tvNicknameData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionDetailActivity.ApprovalInfoView target = this.target;
    // A second unbind finds target already null and throws, so unbinding runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneData = null;
    target.tvNicknameData = null;
  }
}
