/*
 * Binds layout_title and layout in MaterialDetailsActivity to the views with those ids, after the
 * BaseListActivity binding has run. unbind clears both fields and then the base bindings. Because
 * target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class MaterialDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MaterialDetailsActivity target;

  @UiThread
  public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    MaterialDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.layout = null;

    super.unbind();
  }
}
