/*
 * Connects PopupLiveGoods to its layout for ButterKnife. The constructor looks up each bound view
 * in the source view, assigns it to the matching field, and attaches debounced click handlers that
 * call onClickShopCar and onClickLayout. unbind clears those fields and handlers again.
 */
package com.cynolor.app.live.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PopupLiveGoods_ViewBinding implements Unbinder {
  private PopupLiveGoods target;

  private View shopCarClickView;
  private View layoutClickView;

  @UiThread
  public PopupLiveGoods_ViewBinding(PopupLiveGoods target) {
    // The popup is itself a View, so it serves both as the target and as the root that is searched
    // for its views.
    this(target, target);
  }

  @UiThread
  public PopupLiveGoods_ViewBinding(final PopupLiveGoods target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, and the message names
    // the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.tv_tab_text = Utils.findRequiredViewAsType(source, R.id.tv_tab_text, "field 'tv_tab_text'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.iv_shop_order_count = Utils.findRequiredViewAsType(source, R.id.iv_shop_order_count, "field 'iv_shop_order_count'", TextView.class);
    View view;
    // layout_shop_car is both a field and a click source; the view is also kept here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_shop_car, "field 'layout_shop_car' and method 'onClickShopCar'");
    target.layout_shop_car = view;
    shopCarClickView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap opens the cart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopCar();
      }
    });
    target.tv_tips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    // R.id.layout is only a click source and is never stored on the target.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClickLayout'");
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupLiveGoods target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tv_tab_text = null;
    target.viewPager = null;
    target.iv_shop_order_count = null;
    target.layout_shop_car = null;
    target.tv_tips = null;

    // Removing the listeners stops these views from holding on to the popup through the click
    // handlers.
    shopCarClickView.setOnClickListener(null);
    shopCarClickView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
  }
}
