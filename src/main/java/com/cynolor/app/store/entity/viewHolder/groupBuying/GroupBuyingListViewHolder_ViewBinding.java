/*
 * Connects each annotated view field of GroupBuyingListViewHolder to its view in a row layout, and
 * later releases those references. The constructor looks up every view by id in the source view
 * and assigns it to the holder. unbind clears the same fields and may run only once.
 */
package com.cynolor.app.store.entity.viewHolder.groupBuying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class GroupBuyingListViewHolder_ViewBinding implements Unbinder {
  private GroupBuyingListViewHolder target;

  @UiThread
  public GroupBuyingListViewHolder_ViewBinding(GroupBuyingListViewHolder target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has another type. The quoted field
    // name appears in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'tvTuan'", TextView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpell = Utils.findRequiredViewAsType(source, R.id.tv_spell, "field 'tvSpell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingListViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference to
    // the holder afterwards.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTuan = null;
    target.tvPin = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.tvSpell = null;
  }
}
