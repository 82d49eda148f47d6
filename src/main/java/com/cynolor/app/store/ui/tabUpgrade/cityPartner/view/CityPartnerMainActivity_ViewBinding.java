/*
 * Binds CityPartnerMainActivity's tv_right_1, recyclerview, tv_zone and refreshLayout fields to
 * views found by id under a source view, following ButterKnife's Unbinder contract. The
 * one-argument constructor uses the activity window's decor view as the source. unbind sets the
 * same four fields back to null and may run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class CityPartnerMainActivity_ViewBinding implements Unbinder {
  private CityPartnerMainActivity target;

  @UiThread
  public CityPartnerMainActivity_ViewBinding(CityPartnerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPartnerMainActivity_ViewBinding(CityPartnerMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, and names the
    // field in its message.
    target.tv_right_1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tv_right_1'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_zone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPartnerMainActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_1 = null;
    target.recyclerview = null;
    target.tv_zone = null;
    target.refreshLayout = null;
  }
}
