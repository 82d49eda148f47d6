/*
 * Connects the ten TextView fields of ExchangeRecordApplyInfoViewHolder to views found by id in
 * the given root, and clears them again on unbind. Each lookup is required and typed, so a layout
 * missing any id, or holding a non-TextView there, fails while the binding is constructed.
 * bindHolder sets visibility on all ten fields without null checks, so it relies on every one of
 * these lookups having succeeded.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordApplyInfoViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordApplyInfoViewHolder target;

  @UiThread
  public ExchangeRecordApplyInfoViewHolder_ViewBinding(ExchangeRecordApplyInfoViewHolder target,
      View source) {
    this.target = target;

    target.mTvSubmitApplication = Utils.findRequiredViewAsType(source, R.id.tv_submit_application, "field 'mTvSubmitApplication'", TextView.class);
    target.mTvNameReason = Utils.findRequiredViewAsType(source, R.id.tv_name_reason, "field 'mTvNameReason'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'mTvNameNum'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNamePrice = Utils.findRequiredViewAsType(source, R.id.tv_name_price, "field 'mTvNamePrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_name_description, "field 'mTvNameDesc'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDesc'", TextView.class);
    target.mTvSubmitPic = Utils.findRequiredViewAsType(source, R.id.tv_submit_pic, "field 'mTvSubmitPic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordApplyInfoViewHolder target = this.target;
    // Nulling this.target before clearing the fields makes the method one-shot, so a second call
    // throws IllegalStateException. After it runs, the holder's fields are null and bindHolder
    // would fail on its first setVisibility call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmitApplication = null;
    target.mTvNameReason = null;
    target.mTvReason = null;
    target.mTvNameNum = null;
    target.mTvNum = null;
    target.mTvNamePrice = null;
    target.mTvPrice = null;
    target.mTvNameDesc = null;
    target.mTvDesc = null;
    target.mTvSubmitPic = null;
  }
}
