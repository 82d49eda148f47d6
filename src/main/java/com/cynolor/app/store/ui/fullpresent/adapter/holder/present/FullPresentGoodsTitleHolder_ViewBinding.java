/*
 * Unbinder that binds the title TextView of a goods-title row to the holder's tv_title field and
 * clears it on unbind.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_title to FullPresentGoodsTitleHolder.
 */
public class FullPresentGoodsTitleHolder_ViewBinding implements Unbinder {
  private FullPresentGoodsTitleHolder target;

  @UiThread
  public FullPresentGoodsTitleHolder_ViewBinding(FullPresentGoodsTitleHolder target, View source) {
    // Kept so that unbind can clear the same holder later; unbind throws if it runs twice.
    this.target = target;

    // The annotation holds 2131495647, which is no view id here; the view meant is R.id.tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPresentGoodsTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's TextView reference.
    target.tv_title = null;
  }
}
