/*
 * Connects a LiveBannerHolder to its layout. The constructor finds banner as an UltraViewPager and
 * layout_2 as a RelativeLayout within source and writes them into the holder's fields, failing
 * when either id is absent or of another type. unbind nulls both fields once, and a repeat call
 * throws IllegalStateException because target has already been cleared.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;

/**
 * Binds banner, layout_2 to LiveBannerHolder.
 */
public class LiveBannerHolder_ViewBinding implements Unbinder {
  private LiveBannerHolder target;

  @UiThread
  public LiveBannerHolder_ViewBinding(LiveBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.layout_2 = null;
  }
}
