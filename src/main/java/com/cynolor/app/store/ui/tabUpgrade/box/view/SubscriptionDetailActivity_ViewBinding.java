/*
 * ButterKnife binding for SubscriptionDetailActivity: the constructor finds each required view in
 * the source by its R id, casts it and stores it on the activity, and wires debounced click
 * listeners that call priceQuestion and copyMyInviteCode. unbind nulls those fields and detaches
 * the listeners; the stub holders use their own binding classes.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubscriptionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to reject a second call.
   */
  private SubscriptionDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View tvTotalPriceView;

  private View tvCopyView;

  @UiThread
  public SubscriptionDetailActivity_ViewBinding(SubscriptionDetailActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionDetailActivity_ViewBinding(final SubscriptionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error.
    target.vsInfo = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vsInfo'", ViewStub.class);
    target.vsCancel = Utils.findRequiredViewAsType(source, R.id.vs_cancel, "field 'vsCancel'", ViewStub.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
    target.tvNumberData = Utils.findRequiredViewAsType(source, R.id.tv_number_data, "field 'tvNumberData'", TextView.class);
    target.tvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'tvTimeData'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // tv_total_price is both a field and a click target, so it is found once, cast separately and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice' and method 'priceQuestion'");
    target.tvTotalPrice = Utils.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    tvTotalPriceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls priceQuestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceQuestion();
      }
    });
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvTotalPriceData = Utils.findRequiredViewAsType(source, R.id.tv_total_price_data, "field 'tvTotalPriceData'", TextView.class);
    target.tvTotalPricePre = Utils.findRequiredViewAsType(source, R.id.tv_total_price_pre, "field 'tvTotalPricePre'", TextView.class);
    // viewBg and loading are declared as plain View, so no cast is needed.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // tv_copy has no field, only the copyMyInviteCode handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyMyInviteCode'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyMyInviteCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionDetailActivity target = this.target;
    // A second unbind throws here instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsInfo = null;
    target.vsCancel = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusDes = null;
    target.tvNumberData = null;
    target.tvTimeData = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.etMessage = null;
    target.tvTotalPrice = null;
    target.tvPayment = null;
    target.tvTotalPriceData = null;
    target.tvTotalPricePre = null;
    target.viewBg = null;
    target.loading = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvTotalPriceView.setOnClickListener(null);
    tvTotalPriceView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
