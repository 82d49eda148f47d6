/*
 * Connects AwardOnOrderActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. unbind may run once; after that
 * the fields are null and a second call throws.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class AwardOnOrderActivity_ViewBinding implements Unbinder {
  private AwardOnOrderActivity target;

  @UiThread
  public AwardOnOrderActivity_ViewBinding(AwardOnOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardOnOrderActivity_ViewBinding(AwardOnOrderActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field if the view is missing or has another
    // type.
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardOnOrderActivity target = this.target;
    // Guards against a double unbind. The target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAward = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
