/*
 * Connects a MaterialGoodsHolder to its layout: the constructor looks up the image, title and
 * price views by id and stores them in the holder, and unbind clears all three so the holder no
 * longer refers to the views.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialGoodsHolder_ViewBinding implements Unbinder {
  private MaterialGoodsHolder target;

  @UiThread
  public MaterialGoodsHolder_ViewBinding(MaterialGoodsHolder target, View source) {
    this.target = target;

    // Each required lookup raises an error naming the quoted field if the id is absent or the view
    // has another type.
    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialGoodsHolder target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_img = null;
    target.tv_goods_title = null;
    target.tv_goods_price = null;
  }
}
