/*
 * Fills the eight public view fields of CouponListViewHolder from the given root by id and nulls
 * them on unbind. Seven lookups are cast to TextView; view_tag is fetched as a plain View with no
 * type check. Each lookup is required, so a layout lacking one of these ids fails when the binding
 * is created rather than later in bindHolder.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class CouponListViewHolder_ViewBinding implements Unbinder {
  private CouponListViewHolder target;

  @UiThread
  public CouponListViewHolder_ViewBinding(CouponListViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw. The
    // holder's view fields are then set to null, so bindHolder must not run on this holder after
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_second = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_status = null;
    target.tv_rmb = null;
    target.view_tag = null;
  }
}
