/*
 * Binds the eleven required views of a special-sale item layout, including the saving and status
 * texts, into SpecialSaleViewHolder's fields, and nulls them on unbind. Every lookup runs inside
 * the constructor, so the holder can be bound to data straight after. Unbind clears the stored
 * target first and throws if it is already null, which allows exactly one unbind per binding.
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

public class SpecialSaleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to reject a second call.
   */
  private SpecialSaleViewHolder target;

  @UiThread
  public SpecialSaleViewHolder_ViewBinding(SpecialSaleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type. So the layout must contain all eleven ids.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivDisable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'ivDisable'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    // tv_save and tv_status are the two views this holder binds beyond the shared price and title
    // views.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the clearing below after the field is nulled.
    SpecialSaleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder holds no view references and must not be bound to data
    // again until a new binding is made.
    target.ivType = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.ivDisable = null;
    target.ivTag = null;
    target.tvCommission = null;
    target.tvSave = null;
    target.tvStatus = null;
  }
}
