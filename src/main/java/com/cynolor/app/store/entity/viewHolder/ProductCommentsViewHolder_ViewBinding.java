/*
 * Binds the product-comment row's views from a root view into the fields of a
 * ProductCommentsViewHolder, and clears them again on unbind. Each lookup goes through ButterKnife
 * and throws if the id is missing; view_top and layout_single are fetched as plain View, the rest
 * are checked against their widget type. unbind may run only once, since the first call nulls the
 * stored target and a second call throws.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ProductCommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ProductCommentsViewHolder target;

  @UiThread
  public ProductCommentsViewHolder_ViewBinding(ProductCommentsViewHolder target, View source) {
    this.target = target;

    // Fetched without a type check because the holder only needs plain View methods such as
    // setVisibility on it.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tv_time'", TextView.class);
    target.tv_evaluate_context = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_context, "field 'tv_evaluate_context'", TextView.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.iv_evaluate_single = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_single, "field 'iv_evaluate_single'", ImageView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.layout_single = Utils.findRequiredView(source, R.id.layout_single, "field 'layout_single'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentsViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields drops the holder's references to the row's views.
    target.view_top = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_evaluate_context = null;
    target.rv_evaluate = null;
    target.tv_sku = null;
    target.iv_evaluate_single = null;
    target.tv_indicator = null;
    target.iv_play = null;
    target.layout_single = null;
  }
}
