/*
 * Assigns BoxMarkupChildHolder's view fields from the inflated layout and clears them again. The
 * constructor finds each view by id in source and sets it on target; unbind nulls every field it
 * set and drops target, so it must follow the constructor and run only once.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

public class BoxMarkupChildHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BoxMarkupChildHolder target;

  @UiThread
  public BoxMarkupChildHolder_ViewBinding(BoxMarkupChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, and the typed lookups also throw on
    // a view of another class, so a mismatched layout fails when the row is created.
    target.layout_img = Utils.findRequiredView(source, R.id.layout_img, "field 'layout_img'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.iv_no_goods = Utils.findRequiredView(source, R.id.iv_no_goods, "field 'iv_no_goods'");
    target.tv_no_goods = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tv_no_goods'", TextView.class);
    target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxMarkupChildHolder target = this.target;
    // A second unbind is rejected with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the holder itself may still
    // be held.
    target.layout_img = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_gift_name = null;
    target.v_mask = null;
    target.iv_no_goods = null;
    target.tv_no_goods = null;
    target.tv_util = null;
    target.tv_count = null;
  }
}
