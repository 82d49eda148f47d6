/*
 * Looks up BHSShareActivity's image, VIP price and QR code views by id under a root view and
 * stores them in the activity's fields. When no root is given, it uses the window's decor view.
 * unbind nulls the three fields once and throws if it is called again.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BHSShareActivity_ViewBinding implements Unbinder {
  private BHSShareActivity target;

  @UiThread
  public BHSShareActivity_ViewBinding(BHSShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSShareActivity_ViewBinding(BHSShareActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first so this.target can be cleared before the fields are
    // nulled.
    this.target = null;

    target.ivImg = null;
    target.tvVipPrice = null;
    target.ivQrCode = null;
  }
}
