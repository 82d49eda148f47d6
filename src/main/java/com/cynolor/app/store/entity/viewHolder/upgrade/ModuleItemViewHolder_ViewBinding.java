/*
 * Connects the single image field of a ModuleItemViewHolder to the view with id tv_activity under
 * the source view, and nulls it on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ModuleItemViewHolder_ViewBinding implements Unbinder {
  private ModuleItemViewHolder target;

  @UiThread
  public ModuleItemViewHolder_ViewBinding(ModuleItemViewHolder target, View source) {
    this.target = target;

    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleItemViewHolder target = this.target;
    // Unbinding twice throws; the target is cleared first so the second call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity = null;
  }
}
