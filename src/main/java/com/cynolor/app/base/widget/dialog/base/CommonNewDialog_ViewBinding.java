/*
 * Connects CommonNewDialog's four TextView fields to views in its layout and routes taps on the
 * confirm and cancel views to onViewClicked. The one-argument constructor looks views up in the
 * dialog window's decor view. unbind reverses every assignment and may be called only once.
 */
package com.cynolor.app.base.widget.dialog.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class CommonNewDialog_ViewBinding implements Unbinder {
  private CommonNewDialog target;

  private View sureClickView;
  private View cancelClickView;

  @UiThread
  public CommonNewDialog_ViewBinding(CommonNewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonNewDialog_ViewBinding(final CommonNewDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the quoted field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Kept so unbind can later remove the click listener from this view.
    sureClickView = view;
    // DebouncingOnClickListener drops a click that arrives immediately after another, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNewDialog target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvSure = null;
    target.tvCancel = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
