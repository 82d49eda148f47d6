/*
 * Binds RealNameAuthStatusActivity's tv_msg field and sends debounced clicks on tv_back to
 * onClickBack, keeping the back view so that unbind can remove its listener. tv_back has no field
 * of its own, so viewBack is the only reference to it. unbind clears tv_msg, detaches that
 * listener, and throws if called a second time.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class RealNameAuthStatusActivity_ViewBinding implements Unbinder {
  private RealNameAuthStatusActivity target;

  private View viewBack;

  @UiThread
  public RealNameAuthStatusActivity_ViewBinding(RealNameAuthStatusActivity target) {
    // The decor view is the lookup root, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthStatusActivity_ViewBinding(final RealNameAuthStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
