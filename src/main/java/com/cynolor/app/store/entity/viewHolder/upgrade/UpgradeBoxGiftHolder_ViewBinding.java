/*
 * Connects an UpgradeBoxGiftHolder's picture and title fields to views under the given root, and
 * releases them on unbind. An instance can unbind its holder only once.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeBoxGiftHolder_ViewBinding implements Unbinder {
  private UpgradeBoxGiftHolder target;

  @UiThread
  public UpgradeBoxGiftHolder_ViewBinding(UpgradeBoxGiftHolder target, View source) {
    this.target = target;

    // The lookup throws, with the field description, if the view is missing or has another type.
    target.iv_sku_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_sku_img'", ImageView.class);
    target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeBoxGiftHolder target = this.target;
    // Throws when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sku_img = null;
    target.tv_sku_name = null;
  }
}
