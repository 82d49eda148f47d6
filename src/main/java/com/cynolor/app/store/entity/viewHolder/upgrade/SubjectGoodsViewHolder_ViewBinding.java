/*
 * Connects the six view fields of a SubjectGoodsViewHolder to views found by id under the source
 * view, and nulls them all on unbind. Each lookup is required, so a missing view or a view of
 * another type makes construction fail.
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

public class SubjectGoodsViewHolder_ViewBinding implements Unbinder {
  private SubjectGoodsViewHolder target;

  @UiThread
  public SubjectGoodsViewHolder_ViewBinding(SubjectGoodsViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_disable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'iv_disable'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectGoodsViewHolder target = this.target;
    // Unbinding twice throws; the first call clears the target before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's fields are null; bindHolder's null checks cover the
    // image and text fields, but not iv_disable.
    target.iv_img = null;
    target.iv_disable = null;
    target.tv_title = null;
    target.tv_second = null;
    target.tv_vip_price = null;
    target.tv_price = null;
  }
}
