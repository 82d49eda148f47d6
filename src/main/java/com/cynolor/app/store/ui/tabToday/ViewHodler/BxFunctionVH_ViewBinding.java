/*
 * Finds the function RecyclerView by id and assigns it to the holder's mFuncList field. unbind
 * clears that field after nulling its own target, so a second unbind throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxFunctionVH_ViewBinding implements Unbinder {
  private BxFunctionVH target;

  @UiThread
  public BxFunctionVH_ViewBinding(BxFunctionVH target, View source) {
    this.target = target;

    target.mFuncList = Utils.findRequiredViewAsType(source, R.id.func_list, "field 'mFuncList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxFunctionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFuncList = null;
  }
}
