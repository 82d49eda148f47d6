/*
 * Copies the fourteen views of a goods row from the inflated item layout into the public fields of
 * an OrderGoodsItemViewHolder, and later clears them. The constructor does all lookups at once, so
 * a layout missing any of the IDs fails at bind time rather than on first use. unbind() reverses
 * the constructor field by field and may run only once per binding instance.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;

public class OrderGoodsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind(), which is also how a second unbind() call is
   * detected.
   */
  private OrderGoodsItemViewHolder target;

  @UiThread
  public OrderGoodsItemViewHolder_ViewBinding(OrderGoodsItemViewHolder target, View source) {
    this.target = target;

    // The quoted field description only feeds ButterKnife's error message when the ID is absent
    // from source or the view has the wrong class, so keep it in step with the field name if
    // either is renamed.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TagTextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.tv_goods_sku = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku, "field 'tv_goods_sku'", TextView.class);
    target.tv_goods_combo = Utils.findRequiredViewAsType(source, R.id.tv_goods_combo, "field 'tv_goods_combo'", TextView.class);
    target.btn_refunds = Utils.findRequiredViewAsType(source, R.id.btn_refunds, "field 'btn_refunds'", Button.class);
    target.btn_refundsing = Utils.findRequiredViewAsType(source, R.id.btn_refundsing, "field 'btn_refundsing'", Button.class);
    target.tv_forbid = Utils.findRequiredViewAsType(source, R.id.tv_forbid, "field 'tv_forbid'", TextView.class);
    // These fields use findRequiredView without a type, because the holder declares them as plain
    // View and no cast is needed.
    target.iv_goods_empty = Utils.findRequiredView(source, R.id.iv_goods_empty, "field 'iv_goods_empty'");
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.add_sub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'add_sub'", AddSubUtils.class);
    target.layout_more = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
    target.v_left_line = Utils.findRequiredView(source, R.id.v_left_line, "field 'v_left_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsItemViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields on an
    // already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the holder even though the holder outlives it.
    this.target = null;

    // Nulling each view lets the item layout be garbage-collected while the holder object is still
    // referenced elsewhere; any code touching these fields after unbind() will see null.
    target.iv_goods_img = null;
    target.tv_goods_title = null;
    target.tv_goods_price = null;
    target.tv_goods_count = null;
    target.tv_goods_sku = null;
    target.tv_goods_combo = null;
    target.btn_refunds = null;
    target.btn_refundsing = null;
    target.tv_forbid = null;
    target.iv_goods_empty = null;
    target.layout_empty = null;
    target.add_sub = null;
    target.layout_more = null;
    target.v_left_line = null;
  }
}
