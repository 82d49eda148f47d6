/*
 * Binds the three text fields of ExpressRuleViewHolder to their views by id and clears them on
 * unbind. A lookup throws when a view is missing or of another class. A second unbind call throws
 * because target is already null.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExpressRuleViewHolder_ViewBinding implements Unbinder {
  private ExpressRuleViewHolder target;

  @UiThread
  public ExpressRuleViewHolder_ViewBinding(ExpressRuleViewHolder target, View source) {
    // Kept only so that unbind knows which holder's fields to clear.
    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressRuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_first = null;
    target.tv_second = null;
  }
}
