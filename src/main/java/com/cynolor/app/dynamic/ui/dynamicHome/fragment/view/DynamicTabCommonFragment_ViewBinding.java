/*
 * Binds a DynamicTabCommonFragment to its layout by finding the required list and refresh views by
 * id and storing them in the fragment's fields. unbind clears both fields once and throws if
 * called again, so the fragment stops referencing the released view tree.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class DynamicTabCommonFragment_ViewBinding implements Unbinder {
  private DynamicTabCommonFragment target;

  @UiThread
  public DynamicTabCommonFragment_ViewBinding(DynamicTabCommonFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerview'", RecyclerView.class);
    // Both ids must exist in the source layout with these types; otherwise the lookup fails and
    // names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTabCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.refreshLayout = null;
  }
}
