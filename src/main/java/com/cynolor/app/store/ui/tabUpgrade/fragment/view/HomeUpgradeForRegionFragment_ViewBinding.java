/*
 * Binds the views of a HomeUpgradeForRegionFragment layout to that fragment's fields and click
 * handlers, then undoes this on unbind. The constructor looks up each required view in the source
 * view and assigns it to the target. It also attaches three debounced click listeners, which call
 * shareClick, openEntrepreneurship and kefuClick. The three clicked views are also kept in private
 * fields so that unbind can detach their listeners. unbind must follow the constructor and may run
 * only once, because a second call finds target already null and throws.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HomeUpgradeForRegionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the bound views. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private HomeUpgradeForRegionFragment target;

  private View view7f0c02ec;

  private View view7f0c02c8;

  private View view7f0c03b3;

  @UiThread
  public HomeUpgradeForRegionFragment_ViewBinding(final HomeUpgradeForRegionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the source view, and the typed
    // lookups also check the view class. The layout must therefore contain every id used here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.include_open_entrepreneurship = Utils.findRequiredView(source, R.id.include_open_entrepreneurship, "field 'include_open_entrepreneurship'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'shareClick'");
    target.iv_share = view;
    view7f0c02ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    // iv_open is needed only for its click, so it is kept only in the private field and never
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'openEntrepreneurship'");
    view7f0c02c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEntrepreneurship();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kefu, "method 'kefuClick'");
    view7f0c03b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefuClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUpgradeForRegionFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.layout_title = null;
    target.include_open_entrepreneurship = null;
    target.iv_share = null;

    // The listeners are removed because each anonymous listener holds the target fragment.
    view7f0c02ec.setOnClickListener(null);
    view7f0c02ec = null;
    view7f0c02c8.setOnClickListener(null);
    view7f0c02c8 = null;
    view7f0c03b3.setOnClickListener(null);
    view7f0c03b3 = null;
  }
}
