/*
 * Finds the icon, title and new-badge views by id and assigns them to the holder's fields. unbind
 * clears all three after nulling its own target, so the holder loses its views and a second unbind
 * throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxFunctionItemVH_ViewBinding implements Unbinder {
  private BxFunctionItemVH target;

  @UiThread
  public BxFunctionItemVH_ViewBinding(BxFunctionItemVH target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling the target first makes a repeated unbind fail here.
    BxFunctionItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.ivNew = null;
  }
}
