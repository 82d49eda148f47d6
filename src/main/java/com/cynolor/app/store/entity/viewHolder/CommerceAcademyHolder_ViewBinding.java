/*
 * Connects the four annotated view fields of CommerceAcademyHolder to views found by id in the
 * given root, and clears them again on unbind. Each lookup is required and typed, so a layout
 * missing an id, or holding the wrong view class there, fails while the binding is constructed.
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

public class CommerceAcademyHolder_ViewBinding implements Unbinder {
  private CommerceAcademyHolder target;

  @UiThread
  public CommerceAcademyHolder_ViewBinding(CommerceAcademyHolder target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_go_study = Utils.findRequiredViewAsType(source, R.id.tv_go_study, "field 'tv_go_study'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommerceAcademyHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.tv_count = null;
    target.tv_go_study = null;
  }
}
