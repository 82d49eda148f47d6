/*
 * Binds the report-reason label and its container for a LiveReportHolder and sets both to null in
 * unbind. The source view must contain both ids; a missing one throws during construction.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveReportHolder_ViewBinding implements Unbinder {
  private LiveReportHolder target;

  @UiThread
  public LiveReportHolder_ViewBinding(LiveReportHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReportHolder target = this.target;
    // Stops a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.layout_content = null;
  }
}
