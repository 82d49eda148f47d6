/*
 * Binds the activity's list, header image and refresh layout fields to views in its layout, and
 * clears them again on unbind.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HomeSubjectHotActivity_ViewBinding implements Unbinder {
  private HomeSubjectHotActivity target;

  @UiThread
  public HomeSubjectHotActivity_ViewBinding(HomeSubjectHotActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSubjectHotActivity_ViewBinding(HomeSubjectHotActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view found is
    // of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectHotActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first; nulling the
    // fields drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivTop = null;
    target.refreshLayout = null;
  }
}
