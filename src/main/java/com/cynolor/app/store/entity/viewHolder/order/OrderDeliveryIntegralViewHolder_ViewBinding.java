/*
 * Attaches the twelve views of the points summary to an OrderDeliveryIntegralViewHolder and
 * detaches them again. The constructor resolves each id under source into the matching holder
 * field. unbind reverses this field by field and then rejects any further call.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderDeliveryIntegralViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null after it, so a repeated unbind
   * throws instead of running again.
   */
  private OrderDeliveryIntegralViewHolder target;

  @UiThread
  public OrderDeliveryIntegralViewHolder_ViewBinding(OrderDeliveryIntegralViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not a
    // TextView, and the message names the field. The layout must therefore define all of these
    // ids.
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_deduct_integral = Utils.findRequiredViewAsType(source, R.id.tv_deduct_integral, "field 'tv_deduct_integral'", TextView.class);
    target.tv_box_good_integral = Utils.findRequiredViewAsType(source, R.id.tv_box_good_integral, "field 'tv_box_good_integral'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    // The layout_ fields are typed as View, so their lookups do not check the view class.
    target.layout_markup_freight = Utils.findRequiredView(source, R.id.layout_markup_freight, "field 'layout_markup_freight'");
    target.tv_markup_freight = Utils.findRequiredViewAsType(source, R.id.tv_markup_freight, "field 'tv_markup_freight'", TextView.class);
    target.tv_total_integral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tv_total_integral'", TextView.class);
    target.layout_integral = Utils.findRequiredView(source, R.id.layout_integral, "field 'layout_integral'");
    target.layout_markup_price = Utils.findRequiredView(source, R.id.layout_markup_price, "field 'layout_markup_price'");
    target.tv_markup_price = Utils.findRequiredViewAsType(source, R.id.tv_markup_price, "field 'tv_markup_price'", TextView.class);
    target.layout_total_price = Utils.findRequiredView(source, R.id.layout_total_price, "field 'layout_total_price'");
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryIntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing views of a layout that may be thrown
    // away.
    target.tv_integral = null;
    target.tv_deduct_integral = null;
    target.tv_box_good_integral = null;
    target.freight = null;
    target.layout_markup_freight = null;
    target.tv_markup_freight = null;
    target.tv_total_integral = null;
    target.layout_integral = null;
    target.layout_markup_price = null;
    target.tv_markup_price = null;
    target.layout_total_price = null;
    target.tv_total_price = null;
  }
}
