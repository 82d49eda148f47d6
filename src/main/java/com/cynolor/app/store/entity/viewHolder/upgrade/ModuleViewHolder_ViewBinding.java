/*
 * Connects the imageView field of a ModuleViewHolder to the view with id tv_activity, the same id
 * that ModuleItemViewHolder_ViewBinding uses, so both holders fit one layout shape. The field is
 * nulled again on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ModuleViewHolder_ViewBinding implements Unbinder {
  private ModuleViewHolder target;

  @UiThread
  public ModuleViewHolder_ViewBinding(ModuleViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
