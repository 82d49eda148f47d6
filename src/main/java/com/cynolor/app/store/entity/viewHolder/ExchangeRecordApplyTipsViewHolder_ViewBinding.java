/*
 * Connects the one TextView field of ExchangeRecordApplyTipsViewHolder to tv_application_tips in
 * the given root, and nulls it on unbind. The lookup is required and typed, so a missing id or
 * non-TextView fails at construction.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordApplyTipsViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordApplyTipsViewHolder target;

  @UiThread
  public ExchangeRecordApplyTipsViewHolder_ViewBinding(ExchangeRecordApplyTipsViewHolder target,
      View source) {
    this.target = target;

    target.mTvApplicationTips = Utils.findRequiredViewAsType(source, R.id.tv_application_tips, "field 'mTvApplicationTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordApplyTipsViewHolder target = this.target;
    // The target is nulled before the field, so calling unbind twice throws IllegalStateException
    // rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvApplicationTips = null;
  }
}
