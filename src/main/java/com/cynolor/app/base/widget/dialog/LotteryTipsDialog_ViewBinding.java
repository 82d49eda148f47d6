/*
 * Fills the five view fields of LotteryTipsDialog from a view tree and clears them on unbind. Each
 * id is looked up under source and cast to the field's type. Utils throws when a required view is
 * missing or mistyped, and it uses the description string to name the field.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LotteryTipsDialog_ViewBinding implements Unbinder {
  private LotteryTipsDialog target;

  @UiThread
  public LotteryTipsDialog_ViewBinding(LotteryTipsDialog target) {
    // Uses the window's decor view as the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryTipsDialog_ViewBinding(LotteryTipsDialog target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvCheckRule = Utils.findRequiredViewAsType(source, R.id.tv_check_rule, "field 'tvCheckRule'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The layout_2 field is bound to the id layout, and the description names the id, so an error
    // reports 'layout'.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryTipsDialog target = this.target;
    // Fails on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvSure = null;
    target.tvCheckRule = null;
    target.tvBack = null;
    target.layout_2 = null;
  }
}
