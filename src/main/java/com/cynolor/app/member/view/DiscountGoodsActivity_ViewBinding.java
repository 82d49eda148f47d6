/*
 * Binds the activity's view fields by resource id, searching the decor view or a given root, and
 * routes taps on the rule text to onRuleClick through a debouncing listener. unbind nulls every
 * bound field and removes that click listener. It may run only once, because a second call throws
 * IllegalStateException.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class DiscountGoodsActivity_ViewBinding implements Unbinder {
  private DiscountGoodsActivity target;

  private View viewTvRule;

  @UiThread
  public DiscountGoodsActivity_ViewBinding(DiscountGoodsActivity target) {
    // With only the activity given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountGoodsActivity_ViewBinding(final DiscountGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'mLlCountDown'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onRuleClick'");
    // The view is kept so that unbind can remove its listener later.
    viewTvRule = view;
    // The debouncing listener drops rapid repeat taps before calling onRuleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.refreshLayout = null;
    target.layout_2 = null;
    target.iv_bg = null;
    target.recyclerview = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.mLlCountDown = null;
    target.mScrollView = null;

    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
