/*
 * Connects BottomDialog's fields and click handlers to the inflated view. ButterKnife.bind(this,
 * view) in BottomDialog reaches the two-argument constructor, with the inflated view as the
 * source. tv_cancel clicks go to onClickCancel, and layout_dialog clicks go to onClickDialog.
 * unbind clears the fields and listeners.
 */
package com.cynolor.app.base.widget.dialog.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View tvCancelView;

  private View layoutDialogView;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target) {
    // Uses the window's decor view as the source, so the lookups only succeed once content is
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // A debouncing listener ignores extra clicks that arrive before the previous one has been
    // handled, so a double tap runs onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onClickDialog'");
    layoutDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_cancel = null;

    // Clearing the listeners drops the views' references back to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
  }
}
