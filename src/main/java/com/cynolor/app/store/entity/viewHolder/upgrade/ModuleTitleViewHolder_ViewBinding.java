/*
 * Connects the two text fields of a ModuleTitleViewHolder to views found by id under the source
 * view, and nulls them on unbind. A missing view or a view of another type makes construction
 * fail.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ModuleTitleViewHolder_ViewBinding implements Unbinder {
  private ModuleTitleViewHolder target;

  @UiThread
  public ModuleTitleViewHolder_ViewBinding(ModuleTitleViewHolder target, View source) {
    this.target = target;

    target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
    target.tv_title_second = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tv_title_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleTitleViewHolder target = this.target;
    // A second unbind throws, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_main = null;
    target.tv_title_second = null;
  }
}
