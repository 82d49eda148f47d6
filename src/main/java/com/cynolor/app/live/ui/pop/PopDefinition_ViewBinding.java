/*
 * Looks up the definition list by id and stores it in PopDefinition's recyclerview field; unbind
 * clears it again.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds recyclerview to PopDefinition.
 */
public class PopDefinition_ViewBinding implements Unbinder {
  private PopDefinition target;

  @UiThread
  public PopDefinition_ViewBinding(PopDefinition target) {
    // PopDefinition is itself a View here, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public PopDefinition_ViewBinding(PopDefinition target, View source) {
    this.target = target;

    // Throws if no RecyclerView with this id exists under source.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopDefinition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run twice.
    this.target = null;

    // Drops the view reference; overriding subclasses must call super.
    target.recyclerview = null;
  }
}
