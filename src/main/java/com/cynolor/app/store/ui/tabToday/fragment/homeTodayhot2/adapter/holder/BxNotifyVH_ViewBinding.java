/*
 * Binds the marquee and detail text of a BxNotifyVH by resource id. unbind nulls both fields and
 * may run only once.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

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

    // Lookup fails at bind time when mv_text is missing from source or is not a BSNLMarqueeView.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mv_text, "field 'marqueeView'", BSNLMarqueeView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxNotifyVH target = this.target;
    // target is cleared before the fields, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.tv_detail = null;
  }
}
