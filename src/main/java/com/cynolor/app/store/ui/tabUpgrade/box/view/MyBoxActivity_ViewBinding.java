/*
 * Finds MyBoxActivity's counters, panels and links in its view tree, stores the typed ones on the
 * activity, and sends every click it registers to the activity's single onViewClicked. That method
 * must tell the sources apart by the View it receives. Fourteen views are both fields and click
 * targets, seven are fields only, and seven are click targets only. Each click target is also kept
 * in a private field here so that unbind can remove its listener. unbind may run only once.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

/**
 * Binds tvSubscribeUnpay, tvSubscribeUneval, tvSubscribeCancel, tvSubscribePending,
 * tvSubscribePass, tvSubscribeReject, tvSubscribeUndone, tvApprovalPending, tvApprovalPass,
 * tvApprovalReject, tvUnpay, tvUnsend, tvUnget, tvUneval, refreshLayout, layoutHighest,
 * layoutNormal, layoutSubscribe, layoutDelivery, layoutApprove, tvTotalInventory to MyBoxActivity
 * and routes clicks to onViewClicked.
 */
public class MyBoxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is spent.
   */
  private MyBoxActivity target;

  /**
   * These 21 references exist so that unbind can remove the listeners. For the click-only views
   * they are the only handle, because the activity has no field for them.
   */
  private View viewTvSubscribeUnpay;
  private View viewTvSubscribeUneval;
  private View viewTvSubscribeCancel;
  private View viewTvSubscribePending;
  private View viewTvSubscribePass;
  private View viewTvSubscribeReject;
  private View viewTvSubscribeUndone;
  private View viewTvApprovalPending;
  private View viewTvApprovalPass;
  private View viewTvApprovalReject;
  private View viewTvUnpay;
  private View viewTvUnsend;
  private View viewTvUnget;
  private View viewTvUneval;
  private View viewTvSubscribeMore;
  private View viewTvDeliveryMore;
  private View viewTvApproveMore;
  private View viewTvSubscribeTip;
  private View viewLayoutTotalInventory;
  private View viewTvApproveTip;
  private View viewTvDeliveryTip;

  @UiThread
  public MyBoxActivity_ViewBinding(MyBoxActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBoxActivity_ViewBinding(final MyBoxActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup; every assignment overwrites it before its listener
    // is attached.
    View view;
    // The description string only feeds the exception message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_unpay, "field 'tvSubscribeUnpay' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so the layout and the field type must
    // agree.
    target.tvSubscribeUnpay = Utils.castView(view, R.id.tv_subscribe_unpay, "field 'tvSubscribeUnpay'", TextView.class);
    viewTvSubscribeUnpay = view;
    // A DebouncingOnClickListener ignores clicks until the main thread re-enables it after a
    // previous debounced click, and this holds across all such listeners. Two quick taps on
    // different counters therefore yield one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subscribe status counters continue; each is stored on the activity and also kept here
    // for the listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_uneval, "field 'tvSubscribeUneval' and method 'onViewClicked'");
    target.tvSubscribeUneval = Utils.castView(view, R.id.tv_subscribe_uneval, "field 'tvSubscribeUneval'", TextView.class);
    viewTvSubscribeUneval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_cancel, "field 'tvSubscribeCancel' and method 'onViewClicked'");
    target.tvSubscribeCancel = Utils.castView(view, R.id.tv_subscribe_cancel, "field 'tvSubscribeCancel'", TextView.class);
    viewTvSubscribeCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pending, pass and reject for subscriptions follow. Their ids differ from the approval
    // counters further down, and onViewClicked must match them exactly.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_pending, "field 'tvSubscribePending' and method 'onViewClicked'");
    target.tvSubscribePending = Utils.castView(view, R.id.tv_subscribe_pending, "field 'tvSubscribePending'", TextView.class);
    viewTvSubscribePending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_pass, "field 'tvSubscribePass' and method 'onViewClicked'");
    target.tvSubscribePass = Utils.castView(view, R.id.tv_subscribe_pass, "field 'tvSubscribePass'", TextView.class);
    viewTvSubscribePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_reject, "field 'tvSubscribeReject' and method 'onViewClicked'");
    target.tvSubscribeReject = Utils.castView(view, R.id.tv_subscribe_reject, "field 'tvSubscribeReject'", TextView.class);
    viewTvSubscribeReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the subscribe counters; the approval counters follow.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_undone, "field 'tvSubscribeUndone' and method 'onViewClicked'");
    target.tvSubscribeUndone = Utils.castView(view, R.id.tv_subscribe_undone, "field 'tvSubscribeUndone'", TextView.class);
    viewTvSubscribeUndone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Approval status counters: the same lookup, cast and debounced routing, with separate ids
    // from the subscribe group.
    view = Utils.findRequiredView(source, R.id.tv_approval_pending, "field 'tvApprovalPending' and method 'onViewClicked'");
    target.tvApprovalPending = Utils.castView(view, R.id.tv_approval_pending, "field 'tvApprovalPending'", TextView.class);
    viewTvApprovalPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_pass, "field 'tvApprovalPass' and method 'onViewClicked'");
    target.tvApprovalPass = Utils.castView(view, R.id.tv_approval_pass, "field 'tvApprovalPass'", TextView.class);
    viewTvApprovalPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_reject, "field 'tvApprovalReject' and method 'onViewClicked'");
    target.tvApprovalReject = Utils.castView(view, R.id.tv_approval_reject, "field 'tvApprovalReject'", TextView.class);
    viewTvApprovalReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delivery status counters; tv_unpay and tv_uneval are separate ids from tv_subscribe_unpay
    // and tv_subscribe_uneval.
    view = Utils.findRequiredView(source, R.id.tv_unpay, "field 'tvUnpay' and method 'onViewClicked'");
    target.tvUnpay = Utils.castView(view, R.id.tv_unpay, "field 'tvUnpay'", TextView.class);
    viewTvUnpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unsend, "field 'tvUnsend' and method 'onViewClicked'");
    target.tvUnsend = Utils.castView(view, R.id.tv_unsend, "field 'tvUnsend'", TextView.class);
    viewTvUnsend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unget, "field 'tvUnget' and method 'onViewClicked'");
    target.tvUnget = Utils.castView(view, R.id.tv_unget, "field 'tvUnget'", TextView.class);
    viewTvUnget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fourteen views that are both stored and clickable.
    view = Utils.findRequiredView(source, R.id.tv_uneval, "field 'tvUneval' and method 'onViewClicked'");
    target.tvUneval = Utils.castView(view, R.id.tv_uneval, "field 'tvUneval'", TextView.class);
    viewTvUneval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups: these views get no listener and do not appear in the listener cleanup in
    // unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
    // findRequiredView without a cast, so these five fields are plain Views and any view type at
    // those ids is accepted.
    target.layoutHighest = Utils.findRequiredView(source, R.id.layout_subscribe_highest, "field 'layoutHighest'");
    target.layoutNormal = Utils.findRequiredView(source, R.id.layout_subscribe_normal, "field 'layoutNormal'");
    target.layoutSubscribe = Utils.findRequiredView(source, R.id.layout_subscribe, "field 'layoutSubscribe'");
    target.layoutDelivery = Utils.findRequiredView(source, R.id.layout_delivery, "field 'layoutDelivery'");
    target.layoutApprove = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApprove'");
    // This label gets no listener; the clickable id nearby is layout_total_inventory, bound below.
    target.tvTotalInventory = Utils.findRequiredViewAsType(source, R.id.tv_total_inventory, "field 'tvTotalInventory'", TextView.class);
    // From here on the views are click-only. The activity has no field for them, so the private
    // reference is unbind's only handle.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_more, "method 'onViewClicked'");
    viewTvSubscribeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each section's more link shares the same handler, so onViewClicked needs a case for each id.
    view = Utils.findRequiredView(source, R.id.tv_delivery_more, "method 'onViewClicked'");
    viewTvDeliveryMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve_more, "method 'onViewClicked'");
    viewTvApproveMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip links also route to onViewClicked; a missing id throws here like any required view.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_tip, "method 'onViewClicked'");
    viewTvSubscribeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inventory row is clickable as a whole, separate from the tv_total_inventory label stored
    // above.
    view = Utils.findRequiredView(source, R.id.layout_total_inventory, "method 'onViewClicked'");
    viewLayoutTotalInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The approve tip and the delivery tip follow, the last two click targets.
    view = Utils.findRequiredView(source, R.id.tv_approve_tip, "method 'onViewClicked'");
    viewTvApproveTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_tip, "method 'onViewClicked'");
    viewTvDeliveryTip = view;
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
    MyBoxActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Fields are nulled so that the activity stops holding views from its released layout.
    target.tvSubscribeUnpay = null;
    target.tvSubscribeUneval = null;
    target.tvSubscribeCancel = null;
    target.tvSubscribePending = null;
    target.tvSubscribePass = null;
    target.tvSubscribeReject = null;
    target.tvSubscribeUndone = null;
    target.tvApprovalPending = null;
    target.tvApprovalPass = null;
    target.tvApprovalReject = null;
    target.tvUnpay = null;
    target.tvUnsend = null;
    target.tvUnget = null;
    target.tvUneval = null;
    target.refreshLayout = null;
    target.layoutHighest = null;
    target.layoutNormal = null;
    target.layoutSubscribe = null;
    target.layoutDelivery = null;
    target.layoutApprove = null;
    target.tvTotalInventory = null;

    // Each listener captured target, so removing the listener drops the view's path back to the
    // activity. The private reference is nulled afterwards.
    viewTvSubscribeUnpay.setOnClickListener(null);
    viewTvSubscribeUnpay = null;
    viewTvSubscribeUneval.setOnClickListener(null);
    viewTvSubscribeUneval = null;
    viewTvSubscribeCancel.setOnClickListener(null);
    viewTvSubscribeCancel = null;
    viewTvSubscribePending.setOnClickListener(null);
    viewTvSubscribePending = null;
    viewTvSubscribePass.setOnClickListener(null);
    viewTvSubscribePass = null;
    viewTvSubscribeReject.setOnClickListener(null);
    viewTvSubscribeReject = null;
    viewTvSubscribeUndone.setOnClickListener(null);
    viewTvSubscribeUndone = null;
    viewTvApprovalPending.setOnClickListener(null);
    viewTvApprovalPending = null;
    viewTvApprovalPass.setOnClickListener(null);
    viewTvApprovalPass = null;
    viewTvApprovalReject.setOnClickListener(null);
    viewTvApprovalReject = null;
    viewTvUnpay.setOnClickListener(null);
    viewTvUnpay = null;
    viewTvUnsend.setOnClickListener(null);
    viewTvUnsend = null;
    viewTvUnget.setOnClickListener(null);
    viewTvUnget = null;
    viewTvUneval.setOnClickListener(null);
    viewTvUneval = null;
    viewTvSubscribeMore.setOnClickListener(null);
    viewTvSubscribeMore = null;
    viewTvDeliveryMore.setOnClickListener(null);
    viewTvDeliveryMore = null;
    viewTvApproveMore.setOnClickListener(null);
    viewTvApproveMore = null;
    viewTvSubscribeTip.setOnClickListener(null);
    viewTvSubscribeTip = null;
    viewLayoutTotalInventory.setOnClickListener(null);
    viewLayoutTotalInventory = null;
    viewTvApproveTip.setOnClickListener(null);
    viewTvApproveTip = null;
    viewTvDeliveryTip.setOnClickListener(null);
    viewTvDeliveryTip = null;
  }
}
