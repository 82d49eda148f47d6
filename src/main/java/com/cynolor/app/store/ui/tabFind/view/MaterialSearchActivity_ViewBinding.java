/*
 * Binds the activity's search box, list and refresh layout from a root view, and wires the cancel
 * view to onViewClicked. unbind clears all of these again.
 */
package com.cynolor.app.store.ui.tabFind.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.edit.ClearEditText;

public class MaterialSearchActivity_ViewBinding implements Unbinder {
  private MaterialSearchActivity target;

  private View tvCancelView;

  @UiThread
  public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target) {
    // Binding against the window's decor view finds views anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialSearchActivity_ViewBinding(final MaterialSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, with the quoted field name in the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSearchActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws. The fields and the click
    // listener are then cleared so the binding no longer reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
