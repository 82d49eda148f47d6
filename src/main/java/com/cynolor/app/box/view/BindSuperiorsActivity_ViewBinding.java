/*
 * Binds the phone input and attaches a click handler to tv_sure that calls the activity's onClick;
 * unbind detaches the handler and clears both references. The one-argument constructor uses the
 * window's decor view as the root, so the layout must be set before binding.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BindSuperiorsActivity_ViewBinding implements Unbinder {
  private BindSuperiorsActivity target;

  private View sureView;

  @UiThread
  public BindSuperiorsActivity_ViewBinding(BindSuperiorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuperiorsActivity_ViewBinding(final BindSuperiorsActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so a double tap doesn't start two
    // lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSuperiorsActivity target = this.target;
    // Clearing twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
