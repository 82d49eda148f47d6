/*
 * Connects BestProductZoneActivity's annotated fields to the views of its layout and routes taps
 * on the partner image to goToPartner; unbind undoes both and may run only once.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;

public class BestProductZoneActivity_ViewBinding implements Unbinder {
  private BestProductZoneActivity target;

  private View ivBecomePartnerView;

  @UiThread
  public BestProductZoneActivity_ViewBinding(BestProductZoneActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestProductZoneActivity_ViewBinding(final BestProductZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description if the layout lacks the
    // id, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_become_partner, "field 'mIvBecomePartner' and method 'goToPartner'");
    target.mIvBecomePartner = Utils.castView(view, R.id.iv_become_partner, "field 'mIvBecomePartner'", ImageView.class);
    ivBecomePartnerView = view;
    // The debouncing listener drops a second click arriving before the main thread re-enables
    // clicks, so a double tap calls goToPartner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPartner();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", UltraViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestProductZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBecomePartner = null;
    target.mBanner = null;
    target.mRefreshLayout = null;
    target.mRvGoods = null;

    // The view is kept in its own field so its listener can still be removed here after the
    // target's field is cleared.
    ivBecomePartnerView.setOnClickListener(null);
    ivBecomePartnerView = null;
  }
}
