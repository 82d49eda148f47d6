/*
 * Connects the activity's @BindView fields and @OnClick methods to views found under a source
 * view, and undoes both in unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup uses the Utils.findRequired helpers, which throw when the id is missing
 * or the type doesn't match, naming the field or method from the description string. Click
 * handlers are DebouncingOnClickListener instances, which ignore a click that follows another too
 * quickly. The three clickable views are kept in fields so unbind can detach their listeners after
 * clearing the activity fields.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class EInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and then treats null as the sign that the bindings are
   * gone.
   */
  private EInvoiceDetailActivity target;

  private View view7f0b0099;

  private View view7f0b00d2;

  private View view7f0b00f6;

  @UiThread
  public EInvoiceDetailActivity_ViewBinding(EInvoiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EInvoiceDetailActivity_ViewBinding(final EInvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_einvoice_type = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_type, "field 'tv_einvoice_type'", TextView.class);
    target.tv_einvoice_head = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_head, "field 'tv_einvoice_head'", TextView.class);
    target.tv_einvoice_content = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_content, "field 'tv_einvoice_content'", TextView.class);
    target.layout_einvoice_id = Utils.findRequiredView(source, R.id.layout_einvoice_id, "field 'layout_einvoice_id'");
    target.tv_einvoice_id = Utils.findRequiredViewAsType(source, R.id.tv_einvoice_id, "field 'tv_einvoice_id'", TextView.class);
    // One lookup serves both the field and the click target; the description names both, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_go_einvoice, "field 'tv_go_einvoice' and method 'goEInvoiceDetail'");
    target.tv_go_einvoice = Utils.castView(view, R.id.tv_go_einvoice, "field 'tv_go_einvoice'", TextView.class);
    view7f0b00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEInvoiceDetail();
      }
    });
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.layout_email = Utils.findRequiredView(source, R.id.layout_email, "field 'layout_email'");
    target.layout_action = Utils.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendEmail'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view7f0b0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layout_step_view = Utils.findRequiredView(source, R.id.layout_step_view, "field 'layout_step_view'");
    target.layout_step = Utils.findRequiredViewAsType(source, R.id.layout_step, "field 'layout_step'", LinearLayout.class);
    // This view has a click handler but no field, so it is kept only for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_tip_dialog, "method 'onTipDialog'");
    view7f0b00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EInvoiceDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_einvoice_type = null;
    target.tv_einvoice_head = null;
    target.tv_einvoice_content = null;
    target.layout_einvoice_id = null;
    target.tv_einvoice_id = null;
    target.tv_go_einvoice = null;
    target.edt_email = null;
    target.layout_email = null;
    target.layout_action = null;
    target.btn_send = null;
    target.layout_root = null;
    target.tv_status = null;
    target.layout_step_view = null;
    target.layout_step = null;

    // Detaching the listeners drops the views' hold on the activity, which each anonymous listener
    // captured through target.
    view7f0b00f6.setOnClickListener(null);
    view7f0b00f6 = null;
    view7f0b0099.setOnClickListener(null);
    view7f0b0099 = null;
    view7f0b00d2.setOnClickListener(null);
    view7f0b00d2 = null;
  }
}
