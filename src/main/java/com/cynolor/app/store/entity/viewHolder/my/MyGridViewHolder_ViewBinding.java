/*
 * Looks up the grid holder's title and icon views in the row view and assigns them to its fields.
 * unbind clears them again, and an instance can be unbound only once.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyGridViewHolder_ViewBinding implements Unbinder {
  private MyGridViewHolder target;

  @UiThread
  public MyGridViewHolder_ViewBinding(MyGridViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGridViewHolder target = this.target;
    // A second unbind fails at once rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_menu = null;
    target.iv_head = null;
  }
}
