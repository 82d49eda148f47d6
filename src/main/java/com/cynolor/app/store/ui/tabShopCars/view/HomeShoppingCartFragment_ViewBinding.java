/*
 * Links HomeShoppingCartFragment's view fields to views in its inflated layout and wires the
 * settlement button's click to target.gotSettlement(). The constructor must run with the
 * fragment's root view before the fields are used. unbind() clears every field and the click
 * listener and may run only once per binding. Utils.findRequiredView and findRequiredViewAsType
 * fail at once if an id is missing from the layout or has the wrong view type.
 */
package com.cynolor.app.store.ui.tabShopCars.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class HomeShoppingCartFragment_ViewBinding implements Unbinder {
  private HomeShoppingCartFragment target;

  /**
   * The settlement view is kept separately because unbind() must detach its click listener after
   * the target's field has already been nulled.
   */
  private View tvSettlementView;

  @UiThread
  public HomeShoppingCartFragment_ViewBinding(final HomeShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup includes a description of the field, which ButterKnife puts in its error message
    // when the view is missing or has the wrong type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.tv_total_price_sign = Utils.findRequiredViewAsType(source, R.id.tv_total_price_sign, "field 'tv_total_price_sign'", TextView.class);
    // The settlement view is looked up once and then cast, because it serves both as a field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'mTvSettlement' and method 'gotSettlement'");
    target.mTvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'mTvSettlement'", TextView.class);
    tvSettlementView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
    // double tap calls gotSettlement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotSettlement();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'mTvRight'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", CardView.class);
    target.mTvSummation = Utils.findRequiredViewAsType(source, R.id.tv_summation, "field 'mTvSummation'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.floatAction, "field 'actionButton'", ImageView.class);
    target.nstView = Utils.findRequiredViewAsType(source, R.id.nst_view, "field 'nstView'", NestedScrollView.class);
  }

  /**
   * The target is cleared first, so a second unbind() finds null and throws rather than touching
   * the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mCbAll = null;
    target.mTvTotalPrice = null;
    target.tv_total_price_sign = null;
    target.mTvSettlement = null;
    target.mTvRight = null;
    target.mLayoutBottom = null;
    target.mTvSummation = null;
    target.actionButton = null;
    target.nstView = null;

    // Removing the listener breaks the reference from the view back to the fragment, so a view
    // that outlives the binding does not keep the fragment alive.
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}
