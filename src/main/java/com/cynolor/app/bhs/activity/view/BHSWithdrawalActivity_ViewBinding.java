/*
 * Binds BHSWithdrawalActivity's views and clicks. The constructor finds each view by id in the
 * source view, stores seven of them in the activity's fields, and gives four views a listener that
 * calls onViewClicked. unbind undoes both exactly once, so neither the activity's fields nor the
 * listeners point at views afterwards.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds etMoney, ivLogo, tvAllWithdrawal, tvCardName, tvDesc, tvConfirm, tvWithdrawalAmount to
 * BHSWithdrawalActivity and routes clicks to onViewClicked.
 */
public class BHSWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees null and throws.
   */
  private BHSWithdrawalActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners. This includes
   * tv_change_card and tv_withdrawal_subsidiary, which have no field in the activity.
   */
  private View viewTvAllWithdrawal;
  private View viewTvConfirm;
  private View viewTvChangeCard;
  private View viewTvWithdrawalSubsidiary;

  @UiThread
  public BHSWithdrawalActivity_ViewBinding(BHSWithdrawalActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSWithdrawalActivity_ViewBinding(final BHSWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found or the view is not an EditText, naming the field in the
    // message.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal' and method 'onViewClicked'");
    target.tvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal'", TextView.class);
    viewTvAllWithdrawal = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
    // Bound for its click only. onViewClicked must tell the four clickable views apart by their
    // id.
    view = Utils.findRequiredView(source, R.id.tv_change_card, "method 'onViewClicked'");
    viewTvChangeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_subsidiary, "method 'onViewClicked'");
    viewTvWithdrawalSubsidiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check fails on any later call.
    this.target = null;

    target.etMoney = null;
    target.ivLogo = null;
    target.tvAllWithdrawal = null;
    target.tvCardName = null;
    target.tvDesc = null;
    target.tvConfirm = null;
    target.tvWithdrawalAmount = null;

    // The anonymous listeners hold the activity, so removing them lets it be freed even if the
    // views live on.
    viewTvAllWithdrawal.setOnClickListener(null);
    viewTvAllWithdrawal = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvChangeCard.setOnClickListener(null);
    viewTvChangeCard = null;
    viewTvWithdrawalSubsidiary.setOnClickListener(null);
    viewTvWithdrawalSubsidiary = null;
  }
}
