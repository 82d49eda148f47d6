/*
 * Finds the holder's title, content and more text views inside its item view and keeps them in the
 * holder's fields until unbind. The lookups run in field order, and the first missing or mistyped
 * view stops the constructor with an error naming that field. Unbind may run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_title, tv_content, tv_more to UpgradeTextHolder.
 */
public class UpgradeTextHolder_ViewBinding implements Unbinder {
  private UpgradeTextHolder target;

  /**
   * The holder supplies its item view, so each lookup searches only that row.
   */
  @UiThread
  public UpgradeTextHolder_ViewBinding(UpgradeTextHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // A failure here leaves tv_title and tv_content already set on the holder.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeTextHolder target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released apart from the holder.
    target.tv_title = null;
    target.tv_content = null;
    target.tv_more = null;
  }
}
