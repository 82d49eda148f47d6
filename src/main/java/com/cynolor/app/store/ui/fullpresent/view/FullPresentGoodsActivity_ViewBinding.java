/*
 * Links the activity's bound view fields to the views found under a root view, and wires the
 * confirm button to onClickConfirm, on top of the base list bindings. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the click listener, then
 * the base bindings, and a second call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class FullPresentGoodsActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private FullPresentGoodsActivity target;

  /**
   * Kept so unbind can remove the confirm listener.
   */
  private View view7f0c08a9;

  @UiThread
  public FullPresentGoodsActivity_ViewBinding(FullPresentGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPresentGoodsActivity_ViewBinding(FullPresentGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the message names the
    // field or method it was meant for.
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.tv_present_count = Utils.findRequiredViewAsType(source, R.id.tv_present_count, "field 'tv_present_count'", TextView.class);
    target.recyclerview_coupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupon, "field 'recyclerview_coupon'", RecyclerView.class);
    target.recyclerview_hongbao = Utils.findRequiredViewAsType(source, R.id.recyclerview_hongbao, "field 'recyclerview_hongbao'", RecyclerView.class);
    target.layout_coupon_hongbao = Utils.findRequiredView(source, R.id.layout_coupon_hongbao, "field 'layout_coupon_hongbao'");
    target.tv_head_name = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tv_head_name'", TextView.class);
    target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    view7f0c08a9 = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not call onClickConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    FullPresentGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind hits the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.layout_bottom = null;
    target.tv_present_count = null;
    target.recyclerview_coupon = null;
    target.recyclerview_hongbao = null;
    target.layout_coupon_hongbao = null;
    target.tv_head_name = null;
    target.layout_head = null;

    view7f0c08a9.setOnClickListener(null);
    view7f0c08a9 = null;

    super.unbind();
  }
}
