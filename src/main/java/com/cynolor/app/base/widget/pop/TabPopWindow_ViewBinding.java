/*
 * Binds TabPopWindow's flow_layout and iv_arrow fields to views found by id in a source view and
 * wires the arrow's click to onClickArrow. unbind reverses this by clearing the fields and the
 * click listener, and may run only once.
 */
package com.cynolor.app.base.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;

public class TabPopWindow_ViewBinding implements Unbinder {
  private TabPopWindow target;

  /**
   * Keeps the arrow view so unbind can remove the click listener it set.
   */
  private View view2131493456;

  @UiThread
  public TabPopWindow_ViewBinding(TabPopWindow target) {
    // Uses the popup itself as the view to search for the bound ids.
    this(target, target);
  }

  @UiThread
  public TabPopWindow_ViewBinding(final TabPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onClickArrow'");
    target.iv_arrow = view;
    view2131493456 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so
    // onClickArrow runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPopWindow target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_layout = null;
    target.iv_arrow = null;

    view2131493456.setOnClickListener(null);
    view2131493456 = null;
  }
}
