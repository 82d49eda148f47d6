/*
 * Binds the three text views of a coupon award row to the fields of CouponAwardHolder and clears
 * them on unbind. The constructor needs the row's root view so it can find each id under it.
 * unbind throws on a second call because it nulls the holder reference the first time.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class CouponAwardHolder_ViewBinding implements Unbinder {
  private CouponAwardHolder target;

  @UiThread
  public CouponAwardHolder_ViewBinding(CouponAwardHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or is not a
    // TextView.
    target.tv_threshold = Utils.findRequiredViewAsType(source, R.id.tv_threshold, "field 'tv_threshold'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAwardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_threshold = null;
    target.tv_num = null;
    target.tv_sign = null;
  }
}
