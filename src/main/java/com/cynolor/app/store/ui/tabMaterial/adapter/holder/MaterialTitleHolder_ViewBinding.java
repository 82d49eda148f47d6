/*
 * Looks up tv_title as a TextView in the supplied item view and assigns it to the holder, throwing
 * if the view is missing or mistyped. unbind releases it; calling unbind twice throws, because the
 * target reference is already null.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_title to MaterialTitleHolder.
 */
public class MaterialTitleHolder_ViewBinding implements Unbinder {
  private MaterialTitleHolder target;

  @UiThread
  public MaterialTitleHolder_ViewBinding(MaterialTitleHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
