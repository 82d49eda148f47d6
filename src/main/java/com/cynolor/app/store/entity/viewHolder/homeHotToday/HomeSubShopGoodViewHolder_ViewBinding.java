/*
 * Wires the six annotated views of a HomeSubShopGoodViewHolder. The constructor resolves each id
 * against the given root view and writes the result into the holder's field, and unbind() sets all
 * six back to null so the holder no longer references the layout. Construction is marked
 * @UiThread.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class HomeSubShopGoodViewHolder_ViewBinding implements Unbinder {
  private HomeSubShopGoodViewHolder target;

  @UiThread
  public HomeSubShopGoodViewHolder_ViewBinding(HomeSubShopGoodViewHolder target, View source) {
    this.target = target;

    // Each lookup must succeed. A missing view, or one of another type, makes
    // findRequiredViewAsType throw, so a layout that drops one of these ids fails when the binding
    // is made.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgVipPrice = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'imgVipPrice'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubShopGoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() hits the check above.
    this.target = null;

    target.imgGood = null;
    target.title = null;
    target.imgVipPrice = null;
    target.tvVipPrice = null;
    target.tvCommission = null;
    target.tvPrice = null;
  }
}
