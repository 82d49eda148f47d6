/*
 * Looks up each view that UpgradeCourceHolder uses by id in the given source view and assigns it
 * to the matching holder field; unbind clears those fields again. Each lookup is required, so a
 * layout missing one of these ids fails when the binding is created rather than leaving a null
 * field.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeCourceHolder_ViewBinding implements Unbinder {
  private UpgradeCourceHolder target;

  @UiThread
  public UpgradeCourceHolder_ViewBinding(UpgradeCourceHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_watch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCourceHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_watch = null;
  }
}
