/*
 * Wires each view field of FullPresentBagHolder to its view in the row layout, and clears those
 * fields again. The constructor looks up each required view under the source view and assigns it
 * straight into the holder's package-private or public fields. unbind nulls the same fields and
 * drops the target, and can run once per binding.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.TagTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FullPresentBagHolder_ViewBinding implements Unbinder {
  private FullPresentBagHolder target;

  @UiThread
  public FullPresentBagHolder_ViewBinding(FullPresentBagHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Fields typed as plain View need no class check, so the untyped lookup is used.
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.iv_no_goods = Utils.findRequiredViewAsType(source, R.id.iv_no_goods, "field 'iv_no_goods'", ImageView.class);
    target.tv_util = Utils.findRequiredViewAsType(source, R.id.tv_util, "field 'tv_util'", TextView.class);
    target.layout_util = Utils.findRequiredView(source, R.id.layout_util, "field 'layout_util'");
    target.iv_util = Utils.findRequiredView(source, R.id.iv_util, "field 'iv_util'");
    target.layout_present = Utils.findRequiredView(source, R.id.layout_present, "field 'layout_present'");
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPresentBagHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder keeps no views after unbinding; any later use of these
    // fields gets null.
    target.iv_img = null;
    target.tv_title = null;
    target.iv_check = null;
    target.mAddSub = null;
    target.tv_price = null;
    target.v_mask = null;
    target.iv_no_goods = null;
    target.tv_util = null;
    target.layout_util = null;
    target.iv_util = null;
    target.layout_present = null;
    target.v_line = null;
    target.recyclerview = null;
    target.swipeMenuLayout = null;
  }
}
