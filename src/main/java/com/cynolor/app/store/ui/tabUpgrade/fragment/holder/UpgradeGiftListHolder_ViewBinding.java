/*
 * Assigns the holder's rv_list from the required view with that id in the source view, and unbind
 * sets it back to null. A missing id fails at construction.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeGiftListHolder_ViewBinding implements Unbinder {
  private UpgradeGiftListHolder target;

  @UiThread
  public UpgradeGiftListHolder_ViewBinding(UpgradeGiftListHolder target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeGiftListHolder target = this.target;
    // Clearing target here is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
