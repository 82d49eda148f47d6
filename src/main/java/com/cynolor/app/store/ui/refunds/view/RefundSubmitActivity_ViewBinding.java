/*
 * Looks up the refund-submission screen's views in a given root, stores them in the activity's
 * fields and wires three debounced click handlers to the activity's reduce, add and submit
 * methods. The constructor must run after the activity's layout is inflated. unbind reverses every
 * field assignment, detaches the listeners and may run only once per binding.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class RefundSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private RefundSubmitActivity target;

  /**
   * Click-wired views are kept here so unbind can detach their listeners. The submit button has no
   * field on the activity, so submitClickView is the binding's only reference to it.
   */
  private View reduceClickView;
  private View addClickView;
  private View submitClickView;

  @UiThread
  public RefundSubmitActivity_ViewBinding(RefundSubmitActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole window. setContentView
    // must already have been called, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSubmitActivity_ViewBinding(final RefundSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source. One missing view aborts the binding, leaving the earlier fields
    // assigned.
    target.sp_status = Utils.findRequiredViewAsType(source, R.id.btn_receiver_status, "field 'sp_status'", Spinner.class);
    target.sp_reason = Utils.findRequiredViewAsType(source, R.id.btn_refunds_reason, "field 'sp_reason'", Spinner.class);
    target.tv_receive_status = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tv_receive_status'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_refunds_num = Utils.findRequiredViewAsType(source, R.id.tv_refunds_num, "field 'tv_refunds_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btn_reduce' and method 'reduce'");
    // The same looked-up view serves as both the field value and the click target. castView fails
    // if it is not a Button.
    target.btn_reduce = Utils.castView(view, R.id.btn_reduce, "field 'btn_reduce'", Button.class);
    reduceClickView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap calls reduce only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add();
      }
    });
    target.edt_num = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edt_num'", EditText.class);
    target.tv_refunds_amount = Utils.findRequiredViewAsType(source, R.id.tv_refunds_amount, "field 'tv_refunds_amount'", TextView.class);
    target.edt_refunds_amount = Utils.findRequiredViewAsType(source, R.id.edt_refunds_amount, "field 'edt_refunds_amount'", EditText.class);
    target.edt_refunds_desc = Utils.findRequiredViewAsType(source, R.id.edt_refunds_desc, "field 'edt_refunds_desc'", EditText.class);
    target.layout_upload_pic = Utils.findRequiredView(source, R.id.layout_upload_pic, "field 'layout_upload_pic'");
    target.layout_receive_status = Utils.findRequiredView(source, R.id.layout_receive_status, "field 'layout_receive_status'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSubmitActivity target = this.target;
    // Checked before anything is cleared, so a second call fails fast instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_status = null;
    target.sp_reason = null;
    target.tv_receive_status = null;
    target.tv_reason = null;
    target.tv_refunds_num = null;
    target.btn_reduce = null;
    target.btn_add = null;
    target.edt_num = null;
    target.tv_refunds_amount = null;
    target.edt_refunds_amount = null;
    target.edt_refunds_desc = null;
    target.layout_upload_pic = null;
    target.layout_receive_status = null;
    target.recyclerview = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
