/*
 * Connects each of the header holder's eight view fields to its view in the row by id. On unbind
 * it nulls them all so the holder drops its view references. The binder keeps its target only
 * until unbind, which may be called once.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyHeadViewHolder_ViewBinding implements Unbinder {
  private MyHeadViewHolder target;

  @UiThread
  public MyHeadViewHolder_ViewBinding(MyHeadViewHolder target, View source) {
    this.target = target;

    // layout_top is looked up as a plain View since the holder only toggles its visibility; the
    // other lookups also cast and throw if the view has another type.
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_referral = Utils.findRequiredViewAsType(source, R.id.tv_referral, "field 'tv_referral'", TextView.class);
    target.tv_bing = Utils.findRequiredViewAsType(source, R.id.tv_bing, "field 'tv_bing'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_level_partner = Utils.findRequiredViewAsType(source, R.id.tv_level_partner, "field 'tv_level_partner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeadViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_invite = null;
    target.tv_referral = null;
    target.tv_bing = null;
    target.tv_level = null;
    target.tv_level_partner = null;
  }
}
