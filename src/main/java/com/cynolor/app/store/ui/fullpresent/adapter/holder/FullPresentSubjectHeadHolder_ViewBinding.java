/*
 * Unbinder that binds the header image of a full-present subject list to the holder's iv_img field
 * and nulls it on unbind.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds iv_img to FullPresentSubjectHeadHolder.
 */
public class FullPresentSubjectHeadHolder_ViewBinding implements Unbinder {
  private FullPresentSubjectHeadHolder target;

  @UiThread
  public FullPresentSubjectHeadHolder_ViewBinding(FullPresentSubjectHeadHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks R.id.iv_img or that view is not an ImageView.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPresentSubjectHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call throws.
    this.target = null;

    target.iv_img = null;
  }
}
