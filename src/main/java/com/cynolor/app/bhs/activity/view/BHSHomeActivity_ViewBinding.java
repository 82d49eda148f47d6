/*
 * Binds the home screen's header, banner, lists, tabs, pager, countdown labels and other views by
 * id into BHSHomeActivity's fields. It also sends clicks on the search text, order icon and more
 * button to onViewClicked. Each lookup throws at once when the id is absent or the view has
 * another type. The three clickable views are kept in fields of their own so that unbind can
 * detach their listeners after clearing the activity fields. unbind also nulls the target, so
 * release can happen only once. There is no constructor that takes only the activity, so callers
 * must supply the root view to search.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSHomeActivity_ViewBinding implements Unbinder {
  private BHSHomeActivity target;

  /**
   * These three fields are held only so that unbind can remove the click listeners. tvMoreView has
   * no matching field on the activity.
   */
  private View tvSearchView;
  private View ivOrderView;
  private View tvMoreView;

  @UiThread
  public BHSHomeActivity_ViewBinding(BHSHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once and then feeds both the typed
    // field cast and the listener.
    View view;
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
    target.recClassify = Utils.findRequiredViewAsType(source, R.id.rec_classify, "field 'recClassify'", RecyclerView.class);
    target.recAd = Utils.findRequiredViewAsType(source, R.id.rec_ad, "field 'recAd'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string goes into the exception message when the id is missing, naming both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops a click that arrives before the main thread has caught up with
    // the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.rvHotSale = Utils.findRequiredViewAsType(source, R.id.rv_hot_sale, "field 'rvHotSale'", RecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", BSNLMarqueeView2.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.layoutSuper = Utils.findRequiredViewAsType(source, R.id.layout_super, "field 'layoutSuper'", LinearLayout.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_view_pager, "field 'layoutViewPager'", FrameLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    // Only a click is bound for tv_more, with no field. tvMoreView is the sole reference kept for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSHomeActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.banner = null;
    target.recClassify = null;
    target.recAd = null;
    target.smartLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.layoutAppBar = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.bgView = null;
    target.layoutRoot = null;
    target.ivOrder = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.rvHotSale = null;
    target.marqueeView = null;
    target.tvNextTime = null;
    target.layoutSuper = null;
    target.layoutViewPager = null;
    target.nesView = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
