/*
 * Attaches a ZoneCodeViewHolder's zone and code text views by id and nulls them in unbind. A
 * second unbind throws IllegalStateException because target is already cleared.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ZoneCodeViewHolder_ViewBinding implements Unbinder {
  private ZoneCodeViewHolder target;

  @UiThread
  public ZoneCodeViewHolder_ViewBinding(ZoneCodeViewHolder target, View source) {
    this.target = target;

    // Both lookups throw with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.tv_zone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zone = null;
    target.tv_code = null;
  }
}
