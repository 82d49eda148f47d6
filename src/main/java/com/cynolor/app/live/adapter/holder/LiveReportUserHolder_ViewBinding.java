/*
 * Fills LiveReportUserHolder's label, checkbox image and container from the inflated row, then
 * clears them when unbind runs. The container is cast to LinearLayout because the holder calls
 * setGravity on it.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveReportUserHolder_ViewBinding implements Unbinder {
  private LiveReportUserHolder target;

  @UiThread
  public LiveReportUserHolder_ViewBinding(LiveReportUserHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // The cast must match the layout: a container of any other type makes this lookup fail.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReportUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later unbind calls throw at the check above because this reference is gone.
    this.target = null;

    target.tv_name = null;
    target.iv_bg = null;
    target.layout_content = null;
  }
}
