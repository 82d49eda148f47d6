/*
 * Connects the nine view fields of BHSSearchResultViewHolder to views under a root, and releases
 * them through ButterKnife's Unbinder contract. The constructor resolves each id under source and
 * casts it to the field type. unbind later sets those fields to null. Binding must come before
 * unbinding, and unbind is allowed only once.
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
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;

public class BHSSearchResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind checks it to refuse a second call.
   */
  private BHSSearchResultViewHolder target;

  @UiThread
  public BHSSearchResultViewHolder_ViewBinding(BHSSearchResultViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // under source, and also fails if the view has a different class.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BHSGoodsDetailsTagTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvUnitDesc = Utils.findRequiredViewAsType(source, R.id.tv_unit_desc, "field 'tvUnitDesc'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", BHSGoodsDetailsTagTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSSearchResultViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked unbound before the fields are cleared.
    this.target = null;

    // Nulls every bound view so the holder holds none of them after unbinding.
    target.imgGood = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.tvSales = null;
    target.tvTicket = null;
    target.tvEarn = null;
    target.tvUnitDesc = null;
    target.tvStoreName = null;
  }
}
