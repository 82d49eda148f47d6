/*
 * Connects the seven view fields of ZoneListViewHolder to a row layout and clears them on unbind.
 * Each id is required in the source view. All fields except layout_data must also match their
 * declared view type, and the quoted field name identifies which lookup failed.
 */
package com.cynolor.app.store.entity.viewHolder.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ZoneListViewHolder_ViewBinding implements Unbinder {
  private ZoneListViewHolder target;

  @UiThread
  public ZoneListViewHolder_ViewBinding(ZoneListViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'iv_arrow_down'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    // layout_data is a plain View, so it is looked up without a type check.
    target.layout_data = Utils.findRequiredView(source, R.id.layout_data, "field 'layout_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneListViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.iv_arrow_down = null;
    target.iv_level = null;
    target.iv_head_image = null;
    target.layout_data = null;
  }
}
