/*
 * Connects the three view fields of ExchangeRecordTitleViewHolder to views inside an item layout,
 * and clears them again later. The constructor looks up each view by id under source and casts it
 * to the field's type. unbind nulls the fields and may succeed only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordTitleViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordTitleViewHolder target;

  @UiThread
  public ExchangeRecordTitleViewHolder_ViewBinding(ExchangeRecordTitleViewHolder target,
      View source) {
    this.target = target;

    target.mIvHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'mIvHeadicon'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordTitleViewHolder target = this.target;
    // A second unbind call finds target already null and throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadicon = null;
    target.mTvUser = null;
    target.mTvTime = null;
  }
}
