/*
 * Wires the activity's fields and click handlers to views in its layout. The one-argument
 * constructor uses the window's decor view as root; the two-argument one finds each required view,
 * casts it and stores it on the activity, then attaches click listeners for the phone, copy and
 * total-price views that call the matching activity methods. unbind reverses this, nulling every
 * field and detaching the three listeners, and may run only once.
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

public class ApproveNextActivity_ViewBinding implements Unbinder {
  private ApproveNextActivity target;

  private View tvPhoneDataView;

  private View tvCopyView;

  private View tvTotalPriceView;

  @UiThread
  public ApproveNextActivity_ViewBinding(ApproveNextActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveNextActivity_ViewBinding(final ApproveNextActivity target, View source) {
    this.target = target;

    View view;
    target.vsApprove = Utils.findRequiredViewAsType(source, R.id.vs_approve, "field 'vsApprove'", ViewStub.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvNumberData = Utils.findRequiredViewAsType(source, R.id.tv_number_data, "field 'tvNumberData'", TextView.class);
    target.tvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'tvTimeData'", TextView.class);
    // The phone view is both a field and a click target, so it is found once, then cast and kept
    // in tvPhoneDataView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_phone_data, "field 'tvPhoneData' and method 'callPhone'");
    target.tvPhoneData = Utils.castView(view, R.id.tv_phone_data, "field 'tvPhoneData'", TextView.class);
    tvPhoneDataView = view;
    // The debouncing listener guards against rapid repeat clicks, so a quick double tap dials
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.tvNicknameData = Utils.findRequiredViewAsType(source, R.id.tv_nickname_data, "field 'tvNicknameData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvTotalPricePre = Utils.findRequiredViewAsType(source, R.id.tv_total_price_pre, "field 'tvTotalPricePre'", TextView.class);
    target.tvTotalPriceData = Utils.findRequiredViewAsType(source, R.id.tv_total_price_data, "field 'tvTotalPriceData'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // loading and viewBg are stored as plain View because the activity only registers one with
    // LoadSir and sets the other's background.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // tv_copy and tv_total_price have no field; they are looked up only to take click listeners
    // and are held here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyMyInviteCode'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyMyInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_price, "method 'priceQuestion'");
    tvTotalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveNextActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsApprove = null;
    target.tvStatus = null;
    target.tvStatusDes = null;
    target.ivStatus = null;
    target.tvNumberData = null;
    target.tvTimeData = null;
    target.tvPhoneData = null;
    target.tvNicknameData = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.etMessage = null;
    target.tvTotalPricePre = null;
    target.tvTotalPriceData = null;
    target.iv = null;
    target.loading = null;
    target.viewBg = null;

    // Listeners are removed as well as references, so these views no longer call into the activity
    // after unbind.
    tvPhoneDataView.setOnClickListener(null);
    tvPhoneDataView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvTotalPriceView.setOnClickListener(null);
    tvTotalPriceView = null;
  }
}
