/*
 * Looks up the total label, the list and the refresh layout in the given root view and stores them
 * in the fragment's fields; unbind clears them again. findRequiredViewAsType fails, naming the
 * field, when an id is missing or has another view type.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BaseFriendFragment_ViewBinding implements Unbinder {
  private BaseFriendFragment target;

  @UiThread
  public BaseFriendFragment_ViewBinding(BaseFriendFragment target, View source) {
    this.target = target;

    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rv_invite'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFriendFragment target = this.target;
    // A binding can be cleared only once; target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.rv_invite = null;
    target.refreshLayout = null;
  }
}
