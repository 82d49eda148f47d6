/*
 * Attaches and detaches the message EditText and its root LinearLayout for an
 * OrderMessageViewHolder, failing immediately if either ID is absent from the layout.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderMessageViewHolder_ViewBinding implements Unbinder {
  private OrderMessageViewHolder target;

  @UiThread
  public OrderMessageViewHolder_ViewBinding(OrderMessageViewHolder target, View source) {
    this.target = target;

    // Typed lookup: a view with this ID that is not an EditText fails here rather than when the
    // holder first uses it.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", EditText.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageViewHolder target = this.target;
    // unbind() is single-use; once target is cleared, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.layout_root = null;
  }
}
