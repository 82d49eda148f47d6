/*
 * Unbinder that binds the nested RecyclerView of an upgrade card to the holder's recyclerview
 * field and clears it on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds recyclerview to UpgradeCardHolder.
 */
public class UpgradeCardHolder_ViewBinding implements Unbinder {
  private UpgradeCardHolder target;

  @UiThread
  public UpgradeCardHolder_ViewBinding(UpgradeCardHolder target, View source) {
    // The target is kept so that unbind can later null the same holder's field.
    this.target = target;

    // The annotation holds 2131494195, which is no view id here; the view meant is
    // R.id.recyclerview.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, any further unbind throws IllegalStateException.
    this.target = null;

    // Releases the view reference held by the holder.
    target.recyclerview = null;
  }
}
