/*
 * Binds the settings holder's title text and Switch by id, and nulls both on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MySetViewHolder_ViewBinding implements Unbinder {
  private MySetViewHolder target;

  @UiThread
  public MySetViewHolder_ViewBinding(MySetViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    // The lookup throws if sw_open is not a Switch in the layout.
    target.sw_open = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'sw_open'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySetViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.sw_open = null;
  }
}
