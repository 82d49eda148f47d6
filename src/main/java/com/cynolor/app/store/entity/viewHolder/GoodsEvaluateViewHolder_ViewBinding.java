/*
 * Connects GoodsEvaluateViewHolder to its item layout. The constructor looks up eight views by id
 * in the source view and assigns each to the matching holder field. unbind clears them all and may
 * run only once, throwing IllegalStateException if the target was already cleared.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class GoodsEvaluateViewHolder_ViewBinding implements Unbinder {
  private GoodsEvaluateViewHolder target;

  @UiThread
  public GoodsEvaluateViewHolder_ViewBinding(GoodsEvaluateViewHolder target, View source) {
    this.target = target;

    // view_top and iv_flag are looked up as plain View, since the holder only changes their
    // visibility; the other fields are checked against their declared type.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tv_name'", TextView.class);
    target.iv_flag = Utils.findRequiredView(source, R.id.iv_evaluate_flag, "field 'iv_flag'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tv_time'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_context, "field 'tv_context'", TextView.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    // Any id missing from the layout makes construction throw, so every field is non-null once
    // this returns.
    target.iv_single = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_single, "field 'iv_single'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to these views once unbinding starts.
    target.view_top = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_flag = null;
    target.tv_time = null;
    target.tv_context = null;
    target.rv_evaluate = null;
    target.iv_single = null;
  }
}
