/*
 * Looks up the seven views of a goods row under the given root view and stores each one in the
 * matching field of a HomeCategoryGoodAdapter.ViewHolder. unbind later clears those fields. The
 * binding keeps the holder only until the first unbind, so each instance can be unbound once.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class HomeCategoryGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryGoodAdapter.ViewHolder target;

  @UiThread
  public HomeCategoryGoodAdapter$ViewHolder_ViewBinding(HomeCategoryGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout lacking any of these ids fails here at bind time rather than later
    // when the field is used.
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgVipPrice = Utils.findRequiredViewAsType(source, R.id.img_vip_price, "field 'imgVipPrice'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivDisable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'ivDisable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryGoodAdapter.ViewHolder target = this.target;
    // The target is dropped below, so a second unbind call ends here with an exception instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGood = null;
    target.ivTag = null;
    target.title = null;
    target.imgVipPrice = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.ivDisable = null;
  }
}
