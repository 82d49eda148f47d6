/*
 * Ties LiveIMHolder's message text and content container to views in the inflated row and releases
 * them in unbind. The constructor must run before unbind, and a second unbind throws.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveIMHolder_ViewBinding implements Unbinder {
  private LiveIMHolder target;

  @UiThread
  public LiveIMHolder_ViewBinding(LiveIMHolder target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // findRequiredView fails if the id is absent but keeps the plain View type; the holder only
    // sets a background on this view.
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIMHolder target = this.target;
    // target doubles as the bound flag: null means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.layout_content = null;
  }
}
