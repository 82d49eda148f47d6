/*
 * Connects BxNotifyVH's marquee and detail TextView to views found under a root view, checking
 * each view's type, and clears them again on unbind. Once cleared, a further unbind throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView;

public class BxNotifyVH_ViewBinding implements Unbinder {
  private BxNotifyVH target;

  @UiThread
  public BxNotifyVH_ViewBinding(BxNotifyVH target, View source) {
    this.target = target;

    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mv_text, "field 'marqueeView'", BSNLMarqueeView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxNotifyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.tv_detail = null;
  }
}
