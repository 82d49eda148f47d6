/*
 * Connects the image and three text fields of a BoxSubViewHolder to views found by id under the
 * source view, and nulls them on unbind. Each required lookup fails at construction if the view is
 * missing or of another type.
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

public class BoxSubViewHolder_ViewBinding implements Unbinder {
  private BoxSubViewHolder target;

  @UiThread
  public BoxSubViewHolder_ViewBinding(BoxSubViewHolder target, View source) {
    this.target = target;

    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxSubViewHolder target = this.target;
    // Unbinding twice throws; the first call drops the target so the second finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's fields are null, which the null checks in
    // BoxSubViewHolder.bindHolder tolerate.
    target.iv_goods = null;
    target.tv_title = null;
    target.tv_second = null;
    target.tv_vip_price = null;
  }
}
