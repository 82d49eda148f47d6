/*
 * Binds the refund-progress screen's views into the activity's fields from a root view, covering
 * the step indicator, status texts and icon, the express input and display areas, the amount
 * section, the action buttons and the detail and history areas. Three views also get debounced
 * click handlers that call the cancel, action and express-detail methods. Construction must happen
 * after the layout is inflated. unbind clears every field and listener and can succeed only once,
 * after which the binding cannot be reused.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.stepview.HorizontalStepView;

public class RefundsMoneyGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: it is non-null from construction until the first unbind.
   */
  private RefundsMoneyGoodsActivity target;

  /**
   * These references are kept only so unbind can detach the listeners; all three views are also
   * assigned to activity fields.
   */
  private View cancelClickView;
  private View actionClickView;
  private View expressClickView;

  @UiThread
  public RefundsMoneyGoodsActivity_ViewBinding(RefundsMoneyGoodsActivity target) {
    // Falls back to the decor view, so the whole window is searched. The activity must have set
    // its content view already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundsMoneyGoodsActivity_ViewBinding(final RefundsMoneyGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and throw on the first missing or wrong-typed view. The fields assigned
    // before that point stay set, and the later ones stay untouched.
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'stepsView'", HorizontalStepView.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.tv_status_title_right = Utils.findRequiredViewAsType(source, R.id.tv_status_title_right, "field 'tv_status_title_right'", TextView.class);
    target.tv_status_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_status_sub_title, "field 'tv_status_sub_title'", TextView.class);
    // The field name and the view id differ here; the id passed to the lookup decides which view
    // is found.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.ic_status, "field 'iv_icon'", ImageView.class);
    // Plain findRequiredView returns a View with no cast, so these layout fields accept any view
    // type.
    target.layout_express_root = Utils.findRequiredView(source, R.id.layout_express_root, "field 'layout_express_root'");
    target.layout_express_input = Utils.findRequiredView(source, R.id.layout_express_input, "field 'layout_express_input'");
    target.layout_express_show = Utils.findRequiredView(source, R.id.layout_express_show, "field 'layout_express_show'");
    target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
    target.btn_express_name = Utils.findRequiredViewAsType(source, R.id.btn_express_name, "field 'btn_express_name'", Spinner.class);
    target.tv_express_no = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tv_express_no'", TextView.class);
    target.edt_express_no = Utils.findRequiredViewAsType(source, R.id.edt_express_no, "field 'edt_express_no'", EditText.class);
    target.edt_express_phone = Utils.findRequiredViewAsType(source, R.id.edt_express_phone, "field 'edt_express_phone'", EditText.class);
    target.tv_express_info = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tv_express_info'", TextView.class);
    target.tv_complete_express_company = Utils.findRequiredViewAsType(source, R.id.tv_complete_express_company, "field 'tv_complete_express_company'", TextView.class);
    target.tv_express_phone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tv_express_phone'", TextView.class);
    target.layout_refunds_amount = Utils.findRequiredView(source, R.id.layout_refunds_amount, "field 'layout_refunds_amount'");
    target.tv_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.tv_amount_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_sub_title, "field 'tv_amount_sub_title'", TextView.class);
    target.layout_btn_action = Utils.findRequiredView(source, R.id.layout_btn_action, "field 'layout_btn_action'");
    // A single local variable carries each clickable view from lookup through cast, field
    // assignment and listener registration, and is then reused for the next clickable view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onRefundsActionCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    cancelClickView = view;
    // Debounced: a second tap before the listener re-enables is ignored, so onRefundsActionCancel
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefundsActionCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'onRefundsAction'");
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    actionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefundsAction();
      }
    });
    target.layout_refunds_detail = Utils.findRequiredView(source, R.id.layout_refunds_detail, "field 'layout_refunds_detail'");
    target.layout_refunds_history = Utils.findRequiredView(source, R.id.layout_refunds_history, "field 'layout_refunds_history'");
    target.tv_express_info_new = Utils.findRequiredViewAsType(source, R.id.tv_express_info_new, "field 'tv_express_info_new'", TextView.class);
    target.tv_express_time = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tv_express_time'", TextView.class);
    // A LinearLayout rather than a button is the click target, so a tap anywhere in that row
    // triggers onExpressDetail.
    view = Utils.findRequiredView(source, R.id.ll_express_new, "field 'll_express_new' and method 'onExpressDetail'");
    target.ll_express_new = Utils.castView(view, R.id.ll_express_new, "field 'll_express_new'", LinearLayout.class);
    expressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExpressDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsMoneyGoodsActivity target = this.target;
    // A second unbind throws here instead of nulling fields through a binding that no longer holds
    // its activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no view references after unbind.
    target.stepsView = null;
    target.tv_status_title = null;
    target.tv_status_title_right = null;
    target.tv_status_sub_title = null;
    target.iv_icon = null;
    target.layout_express_root = null;
    target.layout_express_input = null;
    target.layout_express_show = null;
    target.tv_express_company = null;
    target.btn_express_name = null;
    target.tv_express_no = null;
    target.edt_express_no = null;
    target.edt_express_phone = null;
    target.tv_express_info = null;
    target.tv_complete_express_company = null;
    target.tv_express_phone = null;
    target.layout_refunds_amount = null;
    target.tv_amount_title = null;
    target.tv_amount_sub_title = null;
    target.layout_btn_action = null;
    target.btn_cancel = null;
    target.btn_action = null;
    target.layout_refunds_detail = null;
    target.layout_refunds_history = null;
    target.tv_express_info_new = null;
    target.tv_express_time = null;
    target.ll_express_new = null;

    // Each listener holds the activity through its captured target, so it is removed before its
    // reference field is cleared. Clearing the field first would lose the only handle to that
    // view.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    actionClickView.setOnClickListener(null);
    actionClickView = null;
    expressClickView.setOnClickListener(null);
    expressClickView = null;
  }
}
