/*
 * Binds the activity's view fields from a root view and connects btn_submit's click to
 * submitNoTask. unbind reverses every binding and can run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class CityPartnerNoTaskActivity_ViewBinding implements Unbinder {
  private CityPartnerNoTaskActivity target;

  private View btnSubmitView;

  @UiThread
  public CityPartnerNoTaskActivity_ViewBinding(CityPartnerNoTaskActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPartnerNoTaskActivity_ViewBinding(final CityPartnerNoTaskActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing or has the wrong type. The quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitNoTask'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // Kept so that unbind can later detach the click listener from this exact view.
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one burst of taps calls
    // submitNoTask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitNoTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPartnerNoTaskActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_title2 = null;
    target.tv_count = null;
    target.tv_second = null;
    target.btn_submit = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // click callback.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
