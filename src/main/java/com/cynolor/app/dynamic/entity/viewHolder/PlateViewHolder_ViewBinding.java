/*
 * Assigns a PlateViewHolder's image, title and content views from its row, and clears them on
 * release. The constructor finds each id in source as a required view of the field's type. unbind
 * nulls the three fields and its target.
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

public class PlateViewHolder_ViewBinding implements Unbinder {
  private PlateViewHolder target;

  @UiThread
  public PlateViewHolder_ViewBinding(PlateViewHolder target, View source) {
    this.target = target;

    // All three ids must exist in source with matching types, or the lookup fails before
    // bindHolder can run.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateViewHolder target = this.target;
    // Once target is null, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
