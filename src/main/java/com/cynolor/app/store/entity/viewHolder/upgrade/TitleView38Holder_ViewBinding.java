/*
 * Looks up the head image, name, level and add views for a TitleView38Holder under the given root
 * and assigns them to its fields. It sets those fields back to null on unbind. One instance serves
 * one holder, and unbind works once.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class TitleView38Holder_ViewBinding implements Unbinder {
  private TitleView38Holder target;

  @UiThread
  public TitleView38Holder_ViewBinding(TitleView38Holder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView38Holder target = this.target;
    // The target is cleared before its fields, so any later unbind call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_add = null;
  }
}
