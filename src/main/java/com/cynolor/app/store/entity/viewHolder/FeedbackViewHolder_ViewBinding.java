/*
 * Binds FeedbackViewHolder's btn_type field to the btn_type view inside the item view and releases
 * it in unbind. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FeedbackViewHolder_ViewBinding implements Unbinder {
  private FeedbackViewHolder target;

  @UiThread
  public FeedbackViewHolder_ViewBinding(FeedbackViewHolder target, View source) {
    this.target = target;

    target.btn_type = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_type = null;
  }
}
