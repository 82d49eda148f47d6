/*
 * Binds the six annotated views of a HomeTimeLineViewHolder by id and later releases them. The
 * constructor assigns each field from the source view, and unbind() nulls the same six fields;
 * only one unbind() is allowed.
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

public class HomeTimeLineViewHolder_ViewBinding implements Unbinder {
  private HomeTimeLineViewHolder target;

  @UiThread
  public HomeTimeLineViewHolder_ViewBinding(HomeTimeLineViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so once this
    // constructor returns all six fields are non-null until unbind().
    target.img = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'title'", TextView.class);
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'vipPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'commission'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'sales'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTimeLineViewHolder target = this.target;
    // A repeated unbind() throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.vipPrice = null;
    target.price = null;
    target.commission = null;
    target.sales = null;
  }
}
