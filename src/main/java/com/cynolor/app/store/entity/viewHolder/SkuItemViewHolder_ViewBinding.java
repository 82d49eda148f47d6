/*
 * Binds a SkuItemViewHolder's seven view fields by id, including the TagTextView title and the
 * plain-View left line that bindHolder shows for child items. unbind releases them and may run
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
import com.cynolor.app.base.widget.TagTextView;

public class SkuItemViewHolder_ViewBinding implements Unbinder {
  private SkuItemViewHolder target;

  @UiThread
  public SkuItemViewHolder_ViewBinding(SkuItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent. The typed
    // lookups also throw when the view is of another class.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_img'", ImageView.class);
    target.tv_sku_title = Utils.findRequiredViewAsType(source, R.id.tv_sku_title, "field 'tv_sku_title'", TagTextView.class);
    target.tv_sku_size = Utils.findRequiredViewAsType(source, R.id.tv_sku_size, "field 'tv_sku_size'", TextView.class);
    target.tv_sku_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tv_sku_price'", TextView.class);
    target.tv_sku_combo = Utils.findRequiredViewAsType(source, R.id.tv_sku_combo, "field 'tv_sku_combo'", TextView.class);
    target.tv_sku_count = Utils.findRequiredViewAsType(source, R.id.tv_sku_count, "field 'tv_sku_count'", TextView.class);
    target.v_left_line = Utils.findRequiredView(source, R.id.v_left_line, "field 'v_left_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a repeated unbind throw rather than repeat the
    // cleanup. The fields are then nulled so the holder drops its view references.
    SkuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_sku_title = null;
    target.tv_sku_size = null;
    target.tv_sku_price = null;
    target.tv_sku_combo = null;
    target.tv_sku_count = null;
    target.v_left_line = null;
  }
}
