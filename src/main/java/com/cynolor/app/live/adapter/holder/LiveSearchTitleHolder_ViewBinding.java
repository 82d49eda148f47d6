/*
 * Attaches the single title view to a LiveSearchTitleHolder and releases it in unbind. The lookup
 * throws if the id is missing or the view is not a TextView, and a second unbind throws because
 * target is already null.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveSearchTitleHolder_ViewBinding implements Unbinder {
  private LiveSearchTitleHolder target;

  @UiThread
  public LiveSearchTitleHolder_ViewBinding(LiveSearchTitleHolder target, View source) {
    this.target = target;

    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_live_title = null;
  }
}
