/*
 * Unbinder that binds an image view and a title view of a box item to the holder's iv_img and
 * tv_title fields, and nulls both on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds iv_img, tv_title to BoxViewHolder.
 */
public class BoxViewHolder_ViewBinding implements Unbinder {
  private BoxViewHolder target;

  @UiThread
  public BoxViewHolder_ViewBinding(BoxViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or has the wrong view type, so the layout and the
    // holder must stay in step.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The annotation holds 2131495647, which is no view id here; the view meant is R.id.tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Blocks a second unbind.
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
  }
}
