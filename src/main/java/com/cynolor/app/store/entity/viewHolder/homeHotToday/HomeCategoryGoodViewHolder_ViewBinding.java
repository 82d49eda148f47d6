/*
 * Links the five view fields of HomeCategoryGoodViewHolder to views under a root, and releases
 * them under ButterKnife's Unbinder contract. The constructor resolves and casts each id under
 * source. unbind nulls the fields and may run only once.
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

public class HomeCategoryGoodViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; null afterwards marks the binder as used up.
   */
  private HomeCategoryGoodViewHolder target;

  @UiThread
  public HomeCategoryGoodViewHolder_ViewBinding(HomeCategoryGoodViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgVipPrice = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'imgVipPrice'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryGoodViewHolder target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the holder stops referring to the cell's views.
    target.imgGood = null;
    target.title = null;
    target.imgVipPrice = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
  }
}
