/*
 * Links GoodsRefundsViewHolder to its item layout. The constructor finds the image and five text
 * views by id in the source view, each checked against its expected type. unbind clears all six
 * fields, and it can run only once.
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

public class GoodsRefundsViewHolder_ViewBinding implements Unbinder {
  private GoodsRefundsViewHolder target;

  @UiThread
  public GoodsRefundsViewHolder_ViewBinding(GoodsRefundsViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so all six fields are set when
    // construction finishes.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_img'", ImageView.class);
    target.tv_sku_title = Utils.findRequiredViewAsType(source, R.id.tv_sku_title, "field 'tv_sku_title'", TextView.class);
    target.tv_sku_size = Utils.findRequiredViewAsType(source, R.id.tv_sku_size, "field 'tv_sku_size'", TextView.class);
    target.tv_sku_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tv_sku_price'", TextView.class);
    target.tv_sku_combo = Utils.findRequiredViewAsType(source, R.id.tv_sku_combo, "field 'tv_sku_combo'", TextView.class);
    target.tv_sku_count = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tv_sku_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRefundsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws IllegalStateException instead of clearing
    // the fields again.
    this.target = null;

    target.iv_img = null;
    target.tv_sku_title = null;
    target.tv_sku_size = null;
    target.tv_sku_price = null;
    target.tv_sku_combo = null;
    target.tv_sku_count = null;
  }
}
