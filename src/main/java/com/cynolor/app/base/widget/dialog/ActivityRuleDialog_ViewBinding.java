/*
 * Fills the rule dialog's close icon and rule text fields by looking up their ids in a source
 * view, and clears them again in unbind. findRequiredViewAsType fails with an exception when a
 * view is missing or has the wrong type.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ActivityRuleDialog_ViewBinding implements Unbinder {
  private ActivityRuleDialog target;

  @UiThread
  public ActivityRuleDialog_ViewBinding(ActivityRuleDialog target) {
    // With no source given, the dialog's window decor view is searched, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRuleDialog_ViewBinding(ActivityRuleDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRuleDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRule = null;
  }
}
