/*
 * Binds a SkuItemSelectViewHolder's eight public fields to views found by id in the row's root,
 * and unbind nulls them again. The title must be a TagTextView, since the holder calls
 * setContentAndTag on it. The divider is looked up as a plain View.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.TagTextView;

public class SkuItemSelectViewHolder_ViewBinding implements Unbinder {
  private SkuItemSelectViewHolder target;

  @UiThread
  public SkuItemSelectViewHolder_ViewBinding(SkuItemSelectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // class.
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    // findRequiredView does no class check, so a view of any type with this id is accepted.
    target.layout_line = Utils.findRequiredView(source, R.id.layout_line, "field 'layout_line'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_img'", ImageView.class);
    target.tv_sku_title = Utils.findRequiredViewAsType(source, R.id.tv_sku_title, "field 'tv_sku_title'", TagTextView.class);
    target.tv_sku_size = Utils.findRequiredViewAsType(source, R.id.tv_sku_size, "field 'tv_sku_size'", TextView.class);
    target.tv_sku_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tv_sku_price'", TextView.class);
    target.tv_sku_combo = Utils.findRequiredViewAsType(source, R.id.tv_sku_combo, "field 'tv_sku_combo'", TextView.class);
    target.tv_sku_count = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tv_sku_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    SkuItemSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row's views.
    target.cb_select = null;
    target.layout_line = null;
    target.iv_img = null;
    target.tv_sku_title = null;
    target.tv_sku_size = null;
    target.tv_sku_price = null;
    target.tv_sku_combo = null;
    target.tv_sku_count = null;
  }
}
