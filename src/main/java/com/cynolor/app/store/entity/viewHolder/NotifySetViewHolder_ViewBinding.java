/*
 * Assigns a NotifySetViewHolder's text view and switch from its item layout, and clears them again
 * on unbind. The two required lookups run in the constructor, so building this binding fails at
 * once if either id is absent. Unbind is one-shot and throws if called again.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class NotifySetViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind, which is how a repeat call is detected.
   */
  private NotifySetViewHolder target;

  @UiThread
  public NotifySetViewHolder_ViewBinding(NotifySetViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    // Looked up as Switch, so the layout must use that widget class or a subclass under this id.
    target.sw_open = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'sw_open'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySetViewHolder target = this.target;
    // Throws rather than silently ignoring a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.sw_open = null;
  }
}
