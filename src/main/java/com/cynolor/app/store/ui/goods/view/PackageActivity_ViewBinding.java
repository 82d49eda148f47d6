/*
 * Binds the views of PackageActivity's package purchase screen into its fields by resource id, and
 * routes taps on the buy text to the activity's tv_buy method. The constructor fills every field
 * at once, and unbind later clears them and removes the click listener, so the two calls are meant
 * to be made once each, in that order.
 */
package com.cynolor.app.store.ui.goods.view;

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

public class PackageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here means the bindings are already cleared, and
   * a second unbind then throws.
   */
  private PackageActivity target;

  /**
   * Keeps the buy view so unbind can detach its listener even after the target's field is nulled.
   */
  private View tvBuyView;

  @UiThread
  public PackageActivity_ViewBinding(PackageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageActivity_ViewBinding(final PackageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // description is only used in that error message.
    target.mNslPack = Utils.findRequiredViewAsType(source, R.id.nsl_pack, "field 'mNslPack'", NestedScrollView.class);
    target.mTvPackNum = Utils.findRequiredViewAsType(source, R.id.tv_pack_num, "field 'mTvPackNum'", TextView.class);
    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
    target.mRecPack = Utils.findRequiredViewAsType(source, R.id.rec_pack, "field 'mRecPack'", RecyclerView.class);
    target.mRecPresent = Utils.findRequiredViewAsType(source, R.id.rec_present, "field 'mRecPresent'", RecyclerView.class);
    target.mTvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'mTvPackagePrice'", TextView.class);
    target.mTvPurchaseLimitation = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limitation, "field 'mTvPurchaseLimitation'", TextView.class);
    // The buy view is looked up once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'tv_buy'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not call tv_buy
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_buy();
      }
    });
    target.mTvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'mTvSavePrice'", TextView.class);
    target.mAddSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'mAddSub'", AddSubUtils.class);
    target.mIvCombo = Utils.findRequiredViewAsType(source, R.id.iv_combo, "field 'mIvCombo'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNslPack = null;
    target.mTvPackNum = null;
    target.mTvPresentNum = null;
    target.mRecPack = null;
    target.mRecPresent = null;
    target.mTvPackagePrice = null;
    target.mTvPurchaseLimitation = null;
    target.mTvBuy = null;
    target.mTvSavePrice = null;
    target.mAddSub = null;
    target.mIvCombo = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;

    // The anonymous listener captures the activity, so it is removed here to stop the view from
    // holding that reference after unbinding.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
