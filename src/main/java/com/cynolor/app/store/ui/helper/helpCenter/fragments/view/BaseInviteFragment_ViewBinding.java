/*
 * Binds BaseInviteFragment's rv_invite and refreshLayout to views looked up by id in the source
 * view, and nulls them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type. Because target is cleared on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseInviteFragment_ViewBinding implements Unbinder {
  private BaseInviteFragment target;

  @UiThread
  public BaseInviteFragment_ViewBinding(BaseInviteFragment target, View source) {
    this.target = target;

    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv_invite'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_invite = null;
    target.refreshLayout = null;
  }
}
