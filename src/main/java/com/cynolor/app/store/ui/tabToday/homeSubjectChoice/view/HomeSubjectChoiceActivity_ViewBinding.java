/*
 * Attaches the activity's list and refresh layout by looking up rv_list and refreshLayout in a
 * source view, which defaults to the window's decor view. Both fields are cleared on unbind. Each
 * lookup is required and typed, so a missing or mismatched view fails at bind time.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HomeSubjectChoiceActivity_ViewBinding implements Unbinder {
  private HomeSubjectChoiceActivity target;

  @UiThread
  public HomeSubjectChoiceActivity_ViewBinding(HomeSubjectChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSubjectChoiceActivity_ViewBinding(HomeSubjectChoiceActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectChoiceActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
