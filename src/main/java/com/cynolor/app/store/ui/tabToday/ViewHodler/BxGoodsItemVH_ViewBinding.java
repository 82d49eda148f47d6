/*
 * Finds the card's six views by id and assigns them to the holder's fields; layout_more is fetched
 * as a plain View, while the others are checked against their types. unbind nulls its own target
 * first and then clears all six fields, so calling it a second time throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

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

    target.img = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // No cast is needed because the holder's field is declared as View.
    target.layout_more = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxGoodsItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.img = null;
    target.title = null;
    target.tv_price = null;
    target.tv_unit = null;
    target.layout_more = null;
    target.tv_commission = null;
  }
}
