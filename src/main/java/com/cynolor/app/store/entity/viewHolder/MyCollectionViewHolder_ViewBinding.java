/*
 * Connects a MyCollectionViewHolder's eight view fields to views in its item layout, and
 * disconnects them later. The constructor looks up each id in source and casts it to the field's
 * type; unbind then clears those fields. Because unbind also drops its stored target, it can run
 * only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyCollectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have already been cleared.
   */
  private MyCollectionViewHolder target;

  @UiThread
  public MyCollectionViewHolder_ViewBinding(MyCollectionViewHolder target, View source) {
    this.target = target;

    // Each lookup uses the required variant, so a layout that lacks one of these ids, or uses the
    // wrong widget type for it, fails here and not on a later null field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.iv_disable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'iv_disable'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws, so callers must
    // unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping references to views after unbind.
    target.iv_img = null;
    target.tv_main = null;
    target.tv_second = null;
    target.tv_vip_price = null;
    target.tv_price = null;
    target.tv_commission = null;
    target.iv_disable = null;
    target.iv_level = null;
  }
}
