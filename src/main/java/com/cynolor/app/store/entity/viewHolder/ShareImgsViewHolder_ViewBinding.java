/*
 * Attaches a ShareImgsViewHolder to its image and checkbox views by id and clears them again in
 * unbind, which may be called only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ShareImgsViewHolder_ViewBinding implements Unbinder {
  private ShareImgsViewHolder target;

  @UiThread
  public ShareImgsViewHolder_ViewBinding(ShareImgsViewHolder target, View source) {
    this.target = target;

    // A missing view or a wrong view class fails here, with the quoted field name in the message.
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the reference first makes any later unbind throw at the null check.
    ShareImgsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_img = null;
    target.checkbox = null;
  }
}
