/*
 * Binds the two TextViews of a MenuLineViewHolder from its item view and clears them again on
 * unbind. findRequiredViewAsType throws if a view with that id is missing or has another type, so
 * the layout must contain both.
 */
package com.cynolor.app.base.widget.menulist.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MenuLineViewHolder_ViewBinding implements Unbinder {
  private MenuLineViewHolder target;

  @UiThread
  public MenuLineViewHolder_ViewBinding(MenuLineViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLineViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_second = null;
  }
}
