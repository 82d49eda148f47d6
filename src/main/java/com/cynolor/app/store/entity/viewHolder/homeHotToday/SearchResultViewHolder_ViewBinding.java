/*
 * Binds the nine required views of a search-result item layout into SearchResultViewHolder's
 * fields, including the public checkbox, and nulls them all on unbind. Construction performs every
 * lookup immediately against the source view. Unbind may run once, because it clears the stored
 * target and throws if it finds it already null.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  private SearchResultViewHolder target;

  @UiThread
  public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view has another
    // type. That includes the checkbox, which must therefore be present even when the holder runs
    // in list mode.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivDisable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'ivDisable'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before nulling the field lets the clearing below proceed while a second
    // unbind fails fast.
    SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps no view references after this, so it must not be bound to data again
    // without a new binding.
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.ivDisable = null;
    target.ivTag = null;
    target.tvCommission = null;
    target.checkbox = null;
  }
}
