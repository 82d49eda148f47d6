/*
 * Connects the six view fields of BXPushTodayItemVH to views in the inflated item layout and
 * clears them again on unbind. The constructor fills each field by id, and ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of another type, naming the field in its
 * message.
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

public class BXPushTodayItemVH_ViewBinding implements Unbinder {
  private BXPushTodayItemVH target;

  @UiThread
  public BXPushTodayItemVH_ViewBinding(BXPushTodayItemVH target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvSharingMakes = Utils.findRequiredViewAsType(source, R.id.tv_sharing_makes, "field 'tvSharingMakes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BXPushTodayItemVH target = this.target;
    // A binding can be cleared once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no view references.
    target.ivImg = null;
    target.tvName = null;
    target.tvVipPrice = null;
    target.tvOriginalPrice = null;
    target.tvShareNum = null;
    target.tvSharingMakes = null;
  }
}
