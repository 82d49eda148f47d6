/*
 * Looks up the eight views that UpgradeHotGoodsHolder uses by id in the given source view and
 * assigns them to its fields; unbind clears the same eight fields and the stored target. Each
 * lookup is required, so a layout missing any of these ids fails when the binding is created
 * instead of leaving a null field.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeHotGoodsHolder_ViewBinding implements Unbinder {
  private UpgradeHotGoodsHolder target;

  @UiThread
  public UpgradeHotGoodsHolder_ViewBinding(UpgradeHotGoodsHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    // The padding views are held as plain View fields, so they are found without a type
    // conversion.
    target.v_padding_left = Utils.findRequiredView(source, R.id.v_padding_left, "field 'v_padding_left'");
    target.v_padding_right = Utils.findRequiredView(source, R.id.v_padding_right, "field 'v_padding_right'");
    target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
    target.tv_region_mark = Utils.findRequiredViewAsType(source, R.id.tv_region_mark, "field 'tv_region_mark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeHotGoodsHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_buy = null;
    target.v_padding_left = null;
    target.v_padding_right = null;
    target.iv_no_goods = null;
    target.tv_region_mark = null;
  }
}
