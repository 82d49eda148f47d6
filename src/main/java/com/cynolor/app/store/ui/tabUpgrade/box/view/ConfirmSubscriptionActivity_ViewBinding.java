/*
 * Binds the views of a ConfirmSubscriptionActivity to its fields by resource id and attaches its
 * three click handlers, then undoes all of it in unbind. The constructor looks up each required
 * view under the given root, casts it to the field's type and assigns it. Three views (total
 * price, look, delete) also get debouncing click listeners that call question, lookGuide and
 * delGuideTip on the target. unbind nulls every field and detaches those listeners; it can run
 * only once per binding.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;

public class ConfirmSubscriptionActivity_ViewBinding implements Unbinder {
  private ConfirmSubscriptionActivity target;
  private View tvTotalPriceView;
  private View tvLookView;
  private View ivDelView;

  @UiThread
  public ConfirmSubscriptionActivity_ViewBinding(ConfirmSubscriptionActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSubscriptionActivity_ViewBinding(ConfirmSubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view is of
    // another type; the quoted string names the field in that error.
    target.topGroup = Utils.findRequiredViewAsType(source, R.id.top_group, "field 'topGroup'", Group.class);
    target.vsInfo = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vsInfo'", ViewStub.class);
    target.vsSubmit = Utils.findRequiredViewAsType(source, R.id.vs_submit, "field 'vsSubmit'", ViewStub.class);
    target.addSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'addSub'", AddSubUtils.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvTotalPriceData = Utils.findRequiredViewAsType(source, R.id.tv_total_price_data, "field 'tvTotalPriceData'", TextView.class);
    target.tvTotalPricePre = Utils.findRequiredViewAsType(source, R.id.tv_total_price_pre, "field 'tvTotalPricePre'", TextView.class);
    // tv_total_price is both a field and a click target, so it is looked up once, cast separately,
    // and also kept in tvTotalPriceView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice' and method 'question'");
    target.tvTotalPrice = Utils.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    tvTotalPriceView = view;
    // The debouncing listener drops rapid repeat taps, so question is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.question();
      }
    });
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'groupCount'", Group.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // loading is assigned as a plain View with no cast, so any view type with this id is accepted.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // tv_look and iv_del have no fields on the target; the references are held here only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'lookGuide'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'delGuideTip'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delGuideTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSubscriptionActivity target = this.target;
    // target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGroup = null;
    target.vsInfo = null;
    target.vsSubmit = null;
    target.addSub = null;
    target.iv = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.etMessage = null;
    target.tvTotalPriceData = null;
    target.tvTotalPricePre = null;
    target.tvTotalPrice = null;
    target.groupCount = null;
    target.tvCount = null;
    target.loading = null;

    // Detaching listeners drops the anonymous listeners that hold the target activity.
    tvTotalPriceView.setOnClickListener(null);
    tvTotalPriceView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
