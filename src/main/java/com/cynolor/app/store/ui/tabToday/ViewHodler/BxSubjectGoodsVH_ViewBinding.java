/*
 * Connects BxSubjectGoodsVH's image, overlay, tag, title, price and container fields to views
 * found under a root view, and clears them again on unbind. Every lookup is required, and all but
 * the container are checked against the field's type. Once the target is cleared, a further unbind
 * throws IllegalStateException.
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

public class BxSubjectGoodsVH_ViewBinding implements Unbinder {
  private BxSubjectGoodsVH target;

  @UiThread
  public BxSubjectGoodsVH_ViewBinding(BxSubjectGoodsVH target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img'", ImageView.class);
    target.iv_disable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'iv_disable'", ImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The container is looked up as a plain View with no type check.
    target.layout_goods_item = Utils.findRequiredView(source, R.id.layout_goods_item, "field 'layout_goods_item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BxSubjectGoodsVH target = this.target;
    // Guards against a second unbind, since the target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.iv_disable = null;
    target.iv_tag = null;
    target.title = null;
    target.tv_price = null;
    target.layout_goods_item = null;
  }
}
