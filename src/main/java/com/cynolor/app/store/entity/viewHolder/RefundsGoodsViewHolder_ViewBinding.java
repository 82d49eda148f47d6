/*
 * Connects a RefundsGoodsViewHolder to the views of its item layout. The constructor looks up
 * twelve views by id in the given root and stores them in the holder's fields, and unbind later
 * clears those same fields. The constructor must run before the holder uses any of these fields,
 * and unbind may run only once per binding.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class RefundsGoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  private RefundsGoodsViewHolder target;

  @UiThread
  public RefundsGoodsViewHolder_ViewBinding(RefundsGoodsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, and the
    // quoted field name goes into that message. Note that iv_img reads R.id.iv_sku_img, not an id
    // of its own name.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_img'", ImageView.class);
    target.tv_sku_title = Utils.findRequiredViewAsType(source, R.id.tv_sku_title, "field 'tv_sku_title'", TextView.class);
    target.tv_sku_size = Utils.findRequiredViewAsType(source, R.id.tv_sku_size, "field 'tv_sku_size'", TextView.class);
    target.tv_sku_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tv_sku_price'", TextView.class);
    target.tv_sku_combo = Utils.findRequiredViewAsType(source, R.id.tv_sku_combo, "field 'tv_sku_combo'", TextView.class);
    target.tv_sku_count = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tv_sku_count'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layout_upload_pic = Utils.findRequiredViewAsType(source, R.id.layout_upload_pic, "field 'layout_upload_pic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before any field is touched, so a repeated call fails at
    // the null check instead of nulling a holder a second time.
    RefundsGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the item's view tree
    // reachable.
    target.iv_img = null;
    target.tv_sku_title = null;
    target.tv_sku_size = null;
    target.tv_sku_price = null;
    target.tv_sku_combo = null;
    target.tv_sku_count = null;
    target.tv_reason = null;
    target.tv_num = null;
    target.tv_amount = null;
    target.tv_desc = null;
    target.recyclerview = null;
    target.layout_upload_pic = null;
  }
}
