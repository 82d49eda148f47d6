/*
 * Looks up the chat RecyclerView by id in the given root view and stores it in the fragment's
 * recyclerview field. unbind later clears that field.
 */
package com.cynolor.app.live.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds the chat list of BaseLiveIMFragment; the IM fragments' bindings extend it.
 */
public class BaseLiveIMFragment_ViewBinding implements Unbinder {
  private BaseLiveIMFragment target;

  @UiThread
  public BaseLiveIMFragment_ViewBinding(BaseLiveIMFragment target, View source) {
    this.target = target;

    // Throws if the root holds no view with this id or the view is of another class, so the layout
    // must contain a RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveIMFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the view so it no longer holds the view after unbinding.
    // Subclass bindings must call this through super, as @CallSuper requires.
    target.recyclerview = null;
  }
}
