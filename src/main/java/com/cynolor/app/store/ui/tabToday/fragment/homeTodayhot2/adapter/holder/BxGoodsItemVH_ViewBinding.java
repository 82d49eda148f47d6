/*
 * Connects BxGoodsItemVH's six view fields to the views with matching ids in the item layout, and
 * resets all of them to null on unbind. Five of the lookups are cast to their widget types. Any
 * missing or mistyped view makes the constructor throw.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxGoodsItemVH_ViewBinding implements Unbinder {
  private BxGoodsItemVH target;

  @UiThread
  public BxGoodsItemVH_ViewBinding(BxGoodsItemVH target, View source) {
    this.target = target;

    // layout_bottom is kept as a plain View, so no type check is applied to it.
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxGoodsItemVH target = this.target;
    // The target field is cleared right after this check, so later unbind calls throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bottom = null;
    target.image = null;
    target.tv_title = null;
    target.tv_commission = null;
    target.tv_price = null;
    target.tv_count = null;
  }
}
