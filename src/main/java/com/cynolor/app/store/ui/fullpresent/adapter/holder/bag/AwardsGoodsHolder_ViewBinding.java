/*
 * Attaches the views of an AwardsGoodsHolder row to its fields and detaches them again. The
 * constructor finds each view by id under the given root view and stores it on the holder. unbind
 * clears those fields and drops the holder reference, and it may run only once per binding.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

public class AwardsGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private AwardsGoodsHolder target;

  @UiThread
  public AwardsGoodsHolder_ViewBinding(AwardsGoodsHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the view is missing or has the wrong type,
    // so creating the holder fails if its layout lacks any of these ids.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Views used only for their visibility are looked up as plain View, with no type cast.
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
    target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
    target.layout_present = Utils.findRequiredView(source, R.id.layout_present, "field 'layout_present'");
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardsGoodsHolder target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even while the holder object itself is
    // still referenced.
    target.iv_img = null;
    target.tv_title = null;
    target.tv_count = null;
    target.tv_price = null;
    target.v_mask = null;
    target.iv_no_goods = null;
    target.tv_util = null;
    target.layout_present = null;
    target.v_line = null;
    target.recyclerview = null;
  }
}
