/*
 * Implements butterknife's Unbinder for ExpressMessageFragment: the constructor looks up the
 * refresh layout and the list in source and assigns them to the fragment's fields. unbind clears
 * those fields again.
 */
package com.cynolor.app.store.ui.message.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class ExpressMessageFragment_ViewBinding implements Unbinder {
  private ExpressMessageFragment target;

  @UiThread
  public ExpressMessageFragment_ViewBinding(ExpressMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted field
    // name identifies the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressMessageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
