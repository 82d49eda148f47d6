/*
 * Binds the pop's recyclerview as a RecyclerView. The one-argument constructor passes the pop as
 * its own source view, so the pop is itself a View and the search covers its children. unbind
 * nulls the field and throws if called again.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds recyclerview to MaterialClassifyPop.
 */
public class MaterialClassifyPop_ViewBinding implements Unbinder {
  private MaterialClassifyPop target;

  @UiThread
  public MaterialClassifyPop_ViewBinding(MaterialClassifyPop target) {
    this(target, target);
  }

  @UiThread
  public MaterialClassifyPop_ViewBinding(MaterialClassifyPop target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialClassifyPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
