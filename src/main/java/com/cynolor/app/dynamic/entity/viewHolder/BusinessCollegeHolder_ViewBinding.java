/*
 * Connects a BusinessCollegeHolder's three view fields to the views in its row, and later
 * disconnects them. The constructor looks up each required view by id in source and stores it on
 * the holder with its type. unbind clears those fields and the target reference, so each binding
 * can be released only once.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BusinessCollegeHolder_ViewBinding implements Unbinder {
  private BusinessCollegeHolder target;

  @UiThread
  public BusinessCollegeHolder_ViewBinding(BusinessCollegeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted field name is used in that error.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollegeHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
