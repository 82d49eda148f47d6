/*
 * Connects the single RecyclerView field of ExchangeRecordApplyPicsViewHolder to the rv_pic view
 * of the given root and clears it on unbind. The lookup is required, so a layout without that id
 * fails at construction.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordApplyPicsViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordApplyPicsViewHolder target;

  @UiThread
  public ExchangeRecordApplyPicsViewHolder_ViewBinding(ExchangeRecordApplyPicsViewHolder target,
      View source) {
    this.target = target;

    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordApplyPicsViewHolder target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPic = null;
  }
}
