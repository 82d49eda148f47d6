/*
 * Connects BHSAuthorizationManagementActivity to its layout. The constructor looks up tvStatus and
 * the Taobao row and attaches a click listener that calls onViewClicked, and unbind releases these
 * references again. unbind may run only once per binding.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BHSAuthorizationManagementActivity_ViewBinding implements Unbinder {
  private BHSAuthorizationManagementActivity target;

  /**
   * Kept so that unbind can detach the click listener from the Taobao row.
   */
  private View view7f0b00a6;

  @UiThread
  public BHSAuthorizationManagementActivity_ViewBinding(BHSAuthorizationManagementActivity target) {
    // When no root view is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSAuthorizationManagementActivity_ViewBinding(final BHSAuthorizationManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_taobao, "method 'onViewClicked'");
    view7f0b00a6 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run
    // onViewClicked twice.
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
    BHSAuthorizationManagementActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;

    // Clearing the listener and the view reference stops this binding from holding on to the
    // activity after unbind.
    view7f0b00a6.setOnClickListener(null);
    view7f0b00a6 = null;
  }
}
