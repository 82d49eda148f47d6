/*
 * Binds the views of a tabbed fragment that has a pull-to-refresh layout and a two-level header.
 * The constructor finds fourteen views in the root and assigns them to the fragment's fields, then
 * sets a debounced click on the search area that calls toSearch. unbind clears all fourteen fields
 * and that listener, and throws if it is run a second time.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class HomeTodayHotTabV5Fragment_ViewBinding implements Unbinder {
  private HomeTodayHotTabV5Fragment target;

  /**
   * The search layout has no field on the fragment, so this reference is the only handle unbind
   * has to detach its listener.
   */
  private View layoutSearchView;

  @UiThread
  public HomeTodayHotTabV5Fragment_ViewBinding(final HomeTodayHotTabV5Fragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SmartTabLayout.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearch'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    // Bound without a type check, so any view class found under this id is accepted; only a
    // missing view throws.
    target.layout_message = Utils.findRequiredView(source, R.id.layout_message, "field 'layout_message'");
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", Toolbar.class);
    target.layout_sign = Utils.findRequiredView(source, R.id.layout_sign, "field 'layout_sign'");
    target.iv_second_head = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'iv_second_head'", ImageView.class);
    target.iv_second_big = Utils.findRequiredViewAsType(source, R.id.iv_second_big, "field 'iv_second_big'", ImageView.class);
    target.layout_second = Utils.findRequiredView(source, R.id.layout_second, "field 'layout_second'");
    target.second_close = Utils.findRequiredView(source, R.id.second_close, "field 'second_close'");
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    // The description names only the method, since this view is looked up just to receive clicks
    // and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'toSearch'");
    layoutSearchView = view;
    // Taps after the first are ignored until the listener re-enables itself on the main thread, so
    // toSearch runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTodayHotTabV5Fragment target = this.target;
    // A second call fails here because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.layout_refresh = null;
    target.viewPager = null;
    target.tvSearch = null;
    target.tvUnread = null;
    target.layout_message = null;
    target.layout_head = null;
    target.layout_sign = null;
    target.iv_second_head = null;
    target.iv_second_big = null;
    target.layout_second = null;
    target.second_close = null;
    target.layout_content = null;
    target.header = null;

    // Detaching the listener removes its captured fragment reference from the view, so the view
    // does not keep the fragment reachable.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
