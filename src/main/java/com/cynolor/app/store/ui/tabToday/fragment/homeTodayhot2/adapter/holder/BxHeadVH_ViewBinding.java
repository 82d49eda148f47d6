/*
 * Binds and releases the header row's views for a BxHeadVH. The constructor looks up seven views
 * by resource id inside the given source view and writes each one into a field of the target.
 * unbind nulls the same fields. The binding is meant to be built once and unbound once.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

public class BxHeadVH_ViewBinding implements Unbinder {
  private BxHeadVH target;

  @UiThread
  public BxHeadVH_ViewBinding(BxHeadVH target, View source) {
    this.target = target;

    // Each required lookup fails right here, with the quoted field name in its message, when the
    // id is missing from source. A layout without one of these views therefore breaks at bind
    // time, not at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_head, "field 'banner'", Banner.class);
    target.mFuncList = Utils.findRequiredViewAsType(source, R.id.func_list, "field 'mFuncList'", RecyclerView.class);
    // This view is bound as a plain View with no type check, so any widget with this id is
    // accepted.
    target.layout_func_list = Utils.findRequiredView(source, R.id.layout_func_list, "field 'layout_func_list'");
    target.iv_func_list = Utils.findRequiredViewAsType(source, R.id.iv_func_list, "field 'iv_func_list'", ImageView.class);
    target.img_list = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'img_list'", RecyclerView.class);
    target.layout_indicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layout_indicator'", LinearLayout.class);
    target.layout_indicator_func = Utils.findRequiredViewAsType(source, R.id.layout_indicator_func, "field 'layout_indicator_func'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxHeadVH target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mFuncList = null;
    target.layout_func_list = null;
    target.iv_func_list = null;
    target.img_list = null;
    target.layout_indicator = null;
    target.layout_indicator_func = null;
  }
}
