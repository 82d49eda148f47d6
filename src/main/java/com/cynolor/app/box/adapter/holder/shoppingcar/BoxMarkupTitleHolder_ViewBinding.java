/*
 * Connects BoxMarkupTitleHolder's three TextView fields to views found in the item view, and
 * clears them again on unbind. The constructor fails at once if a view is missing or has another
 * class.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxMarkupTitleHolder_ViewBinding implements Unbinder {
  private BoxMarkupTitleHolder target;

  @UiThread
  public BoxMarkupTitleHolder_ViewBinding(BoxMarkupTitleHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_go_markup = Utils.findRequiredViewAsType(source, R.id.tv_go_markup, "field 'tv_go_markup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxMarkupTitleHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_tag = null;
    target.tv_go_markup = null;
  }
}
