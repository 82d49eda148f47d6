/*
 * Looks up the fourteen views BoxShoppingCarHolder uses in the row's item view, assigns them to
 * its fields, and nulls them all again on unbind. Every lookup is required, so a missing id or a
 * view of the wrong class fails here in the constructor, not later in convert. Plain View fields
 * use findRequiredView; typed fields use findRequiredViewAsType with the expected class.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;

public class BoxShoppingCarHolder_ViewBinding implements Unbinder {
  private BoxShoppingCarHolder target;

  @UiThread
  public BoxShoppingCarHolder_ViewBinding(BoxShoppingCarHolder target, View source) {
    this.target = target;

    // The description passed with each id names the field, so a failed lookup's error says which
    // field could not be bound.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    // Looked up as AddSubUtils, so the layout's add_sub view must be that widget class or binding
    // fails.
    target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.layout_gift = Utils.findRequiredView(source, R.id.layout_gift, "field 'layout_gift'");
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.iv_no_goods = Utils.findRequiredView(source, R.id.iv_no_goods, "field 'iv_no_goods'");
    target.tv_go_markup = Utils.findRequiredViewAsType(source, R.id.tv_go_markup, "field 'tv_go_markup'", TextView.class);
    target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
    target.layout_markup = Utils.findRequiredView(source, R.id.layout_markup, "field 'layout_markup'");
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxShoppingCarHolder target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the holder stops referencing the
    // row's views after unbind.
    target.iv_img = null;
    target.tv_title = null;
    target.iv_check = null;
    target.mAddSub = null;
    target.tv_price = null;
    target.layout_gift = null;
    target.ll_gift = null;
    target.v_mask = null;
    target.iv_no_goods = null;
    target.tv_go_markup = null;
    target.tv_util = null;
    target.layout_markup = null;
    target.v_line = null;
    target.recyclerview = null;
  }
}
