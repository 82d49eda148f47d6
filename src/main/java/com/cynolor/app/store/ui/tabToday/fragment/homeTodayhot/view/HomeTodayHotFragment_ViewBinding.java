/*
 * Looks up each view the fragment needs inside the given root view, stores it in the fragment's
 * fields, and wires the search area's click to the fragment's toSearch method through ButterKnife.
 * The constructor does all binding at once. unbind reverses it by clearing every field and
 * detaching the click listener, and may be called only once per binding.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.MyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeTodayHotFragment_ViewBinding implements Unbinder {
  private HomeTodayHotFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the search layout.
   */
  private View searchLayoutView;

  @UiThread
  public HomeTodayHotFragment_ViewBinding(final HomeTodayHotFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearch'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'searchLayout' and method 'toSearch'");
    // The view is found once and then cast, so a single lookup serves both the field and the click
    // method named in the description above.
    target.searchLayout = Utils.castView(view, R.id.ll_search, "field 'searchLayout'", RelativeLayout.class);
    searchLayoutView = view;
    // The debounced listener drops further taps until it re-enables itself on the main thread, so
    // a fast double tap calls toSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
    target.bgRadius = Utils.findRequiredViewAsType(source, R.id.bg_radius, "field 'bgRadius'", ImageView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.ivNavbarBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_navbar_backgroud, "field 'ivNavbarBackgroud'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTodayHotFragment target = this.target;
    // Because this.target is cleared just below, a second unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvSearch = null;
    target.tvUnread = null;
    target.rlMessage = null;
    target.searchLayout = null;
    target.bgView = null;
    target.bgRadius = null;
    target.layout_root = null;
    target.ivNavbarBackgroud = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable after unbinding.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
