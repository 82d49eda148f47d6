/*
 * Binding for AddZoneActivity. The constructor finds the edit text and the clear icon in the given
 * view, stores them in the activity's fields, and routes the icon's clicks to claerData through a
 * debouncing listener. unbind undoes this and may run only once.
 */
package com.cynolor.app.store.ui.helper.myZone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AddZoneActivity_ViewBinding implements Unbinder {
  private AddZoneActivity target;

  private View ivClearView;

  @UiThread
  public AddZoneActivity_ViewBinding(AddZoneActivity target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZoneActivity_ViewBinding(final AddZoneActivity target, View view) {
    this.target = target;

    View view2;
    target.mEdtCode = Utils.findRequiredViewAsType(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    view2 = Utils.findRequiredView(view, R.id.iv_clear, "field 'mIvClear' and method 'claerData'");
    target.mIvClear = Utils.castView(view2, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claerData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZoneActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCode = null;
    target.mIvClear = null;

    // Removing the listener means the icon no longer refers back to the activity through the click
    // callback.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
