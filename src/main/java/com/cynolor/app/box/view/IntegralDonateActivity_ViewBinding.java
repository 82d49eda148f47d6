/*
 * Finds the eight views of IntegralDonateActivity and stores them in its fields. It also routes
 * clicks on five views (the two "transfer all" links, the two checkboxes and the confirm button)
 * to the activity's single onClick. References to those clickable views are kept so unbind can
 * detach their listeners.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class IntegralDonateActivity_ViewBinding implements Unbinder {
  private IntegralDonateActivity target;

  /**
   * Each clickable view is kept in one of these fields so unbind can remove its listener. The
   * confirm button has no field in the activity, so the last of these fields is its only
   * reference.
   */
  private View view2131495128;

  private View view2131495127;

  private View view2131493103;

  private View view2131493102;

  private View view2131495616;

  @UiThread
  public IntegralDonateActivity_ViewBinding(IntegralDonateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDonateActivity_ViewBinding(final IntegralDonateActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: find it once, cast it into the activity field,
    // remember it, then attach the listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtIntegral = Utils.findRequiredViewAsType(source, R.id.edt_integral, "field 'mEdtIntegral'", EditText.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_donate_all_use, "field 'mTvDonateUse' and method 'onClick'");
    target.mTvDonateUse = Utils.castView(view, R.id.tv_donate_all_use, "field 'mTvDonateUse'", TextView.class);
    view2131495128 = view;
    // ButterKnife's DebouncingOnClickListener suppresses a second click that arrives in quick
    // succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_donate_all_unuse, "field 'mTvDonateUnuse' and method 'onClick'");
    target.mTvDonateUnuse = Utils.castView(view, R.id.tv_donate_all_unuse, "field 'mTvDonateUnuse'", TextView.class);
    view2131495127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_use, "field 'mCbUse' and method 'onClick'");
    target.mCbUse = Utils.castView(view, R.id.cb_use, "field 'mCbUse'", CheckBox.class);
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_unuse, "field 'mCbUnuse' and method 'onClick'");
    target.mCbUnuse = Utils.castView(view, R.id.cb_unuse, "field 'mCbUnuse'", CheckBox.class);
    view2131493102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is bound only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131495616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDonateActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEdtPhone = null;
    target.mEdtIntegral = null;
    target.mEdtRemark = null;
    target.mTvDonateUse = null;
    target.mTvDonateUnuse = null;
    target.mCbUse = null;
    target.mCbUnuse = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer hold on to it after unbind.
    view2131495128.setOnClickListener(null);
    view2131495128 = null;
    view2131495127.setOnClickListener(null);
    view2131495127 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493102.setOnClickListener(null);
    view2131493102 = null;
    view2131495616.setOnClickListener(null);
    view2131495616 = null;
  }
}
