/*
 * Butter Knife binding that finds tv_back in the success screen and sends its debounced clicks to
 * the activity's onClick. It has no parent binding, so unbind only clears the listener and the
 * stored references. Calling unbind a second time throws.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubmitRealNameAuthSuccessActivity_ViewBinding implements Unbinder {
  private SubmitRealNameAuthSuccessActivity target;

  private View tvBackView;

  @UiThread
  public SubmitRealNameAuthSuccessActivity_ViewBinding(SubmitRealNameAuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitRealNameAuthSuccessActivity_ViewBinding(final SubmitRealNameAuthSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_back is missing. Only the click method is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitRealNameAuthSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
