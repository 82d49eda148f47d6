/*
 * Finds the single required rv_list view by id in the given source view and assigns it to the
 * holder, and unbind clears it again. A layout without that id fails as soon as the binding is
 * created.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeCourseListHolder_ViewBinding implements Unbinder {
  private UpgradeCourseListHolder target;

  @UiThread
  public UpgradeCourseListHolder_ViewBinding(UpgradeCourseListHolder target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCourseListHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
