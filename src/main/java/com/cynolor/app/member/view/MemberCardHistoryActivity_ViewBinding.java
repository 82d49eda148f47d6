/*
 * Binds MemberCardHistoryActivity's refresh layout and list by id. unbind clears them again; a
 * second unbind throws because the target is already null.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class MemberCardHistoryActivity_ViewBinding implements Unbinder {
  private MemberCardHistoryActivity target;

  @UiThread
  public MemberCardHistoryActivity_ViewBinding(MemberCardHistoryActivity target) {
    // The whole window content is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardHistoryActivity_ViewBinding(MemberCardHistoryActivity target, View source) {
    this.target = target;

    // Throws at once if the id is missing or the view has a different class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycleView = null;
  }
}
