/*
 * Looks up the name, phone and divider views of a winner row for a LiveLuckDrawHolder and clears
 * them on unbind. Each lookup throws if its id is absent from the source view, so the layout must
 * contain all three.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveLuckDrawHolder_ViewBinding implements Unbinder {
  private LiveLuckDrawHolder target;

  @UiThread
  public LiveLuckDrawHolder_ViewBinding(LiveLuckDrawHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_line = Utils.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeat call is stopped by the check above and never
    // reaches the field assignments.
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.iv_line = null;
  }
}
