/*
 * Connects HomeMaterialHeadHolder to its layout by looking up the recyclerview view in the given
 * root and storing it in the holder. unbind clears that reference and can run only once; after
 * that it throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.recycleview.HorizontalRecyclerView;

public class HomeMaterialHeadHolder_ViewBinding implements Unbinder {
  private HomeMaterialHeadHolder target;

  @UiThread
  public HomeMaterialHeadHolder_ViewBinding(HomeMaterialHeadHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMaterialHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so a repeat call hits the check above.
    this.target = null;

    target.recyclerview = null;
  }
}
