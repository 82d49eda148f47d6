/*
 * Looks up PackageFragment's views by id in the source view, stores them in the fragment's fields,
 * and attaches debounced click handlers to the buy and add-to-cart buttons; unbind reverses both.
 * Each lookup requires the view to exist, and the quoted description names the field in the error
 * if it is missing. The AsType and castView calls also check the view's class. The two saved view
 * references let unbind remove the click listeners after the fields are cleared.
 */
package com.cynolor.app.base.widget.dialog.packages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;

public class PackageFragment_ViewBinding implements Unbinder {
  private PackageFragment target;

  private View view27ce;

  private View view23d5;

  /**
   * This class has only the (target, source) constructor, so callers must pass the fragment's root
   * view.
   */
  @UiThread
  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

    View view;
    target.mNslPack = Utils.findRequiredViewAsType(source, R.id.nsl_pack, "field 'mNslPack'", NestedScrollView.class);
    target.mTvPackNum = Utils.findRequiredViewAsType(source, R.id.tv_pack_num, "field 'mTvPackNum'", TextView.class);
    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
    target.mRecPack = Utils.findRequiredViewAsType(source, R.id.rec_pack, "field 'mRecPack'", RecyclerView.class);
    target.mRecPresent = Utils.findRequiredViewAsType(source, R.id.rec_present, "field 'mRecPresent'", RecyclerView.class);
    target.mTvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'mTvPackagePrice'", TextView.class);
    target.mTvPurchaseLimitation = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limitation, "field 'mTvPurchaseLimitation'", TextView.class);
    // tv_buy is needed both as the mTvBuy field and as a click target, so it is looked up once and
    // cast separately. view27ce keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'tv_buy'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view27ce = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not run tv_buy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_buy();
      }
    });
    // Follows the same pattern as tv_buy; the field and the method share the name.
    // PackageBootomDialog sets this field's text on FRAGMENT_COMPLETE.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tv_add_cart' and method 'tv_add_cart'");
    target.tv_add_cart = Utils.castView(view, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
    view23d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_cart();
      }
    });
    target.mTvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'mTvSavePrice'", TextView.class);
    target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
    target.mIvCombo = Utils.findRequiredViewAsType(source, R.id.iv_combo, "field 'mIvCombo'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.tv_no_buy = Utils.findRequiredViewAsType(source, R.id.tv_no_buy, "field 'tv_no_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled. A second
    // call throws.
    PackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, dropping the fragment's references to the
    // views.
    target.mNslPack = null;
    target.mTvPackNum = null;
    target.mTvPresentNum = null;
    target.mRecPack = null;
    target.mRecPresent = null;
    target.mTvPackagePrice = null;
    target.mTvPurchaseLimitation = null;
    target.mTvBuy = null;
    target.tv_add_cart = null;
    target.mTvSavePrice = null;
    target.mAddSub = null;
    target.mIvCombo = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.tv_no_buy = null;

    // Removes the listeners from the saved views so they no longer call into the fragment.
    view27ce.setOnClickListener(null);
    view27ce = null;
    view23d5.setOnClickListener(null);
    view23d5 = null;
  }
}
