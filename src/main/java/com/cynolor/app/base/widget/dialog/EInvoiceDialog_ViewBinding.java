/*
 * Connects an EInvoiceDialog's annotated fields and click handlers to views found in a given view
 * tree, and undoes that connection on unbind. The two-argument constructor looks up each id and
 * casts the view where a concrete type is needed. It then assigns the dialog's fields and attaches
 * debouncing click listeners that forward to onClose, onSubmit, onTitleTipClick and
 * onCompanyMoreClick. The four clickable views are also kept in private fields so that unbind can
 * detach their listeners.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.edit.BsnlEditTextV5;

public class EInvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private EInvoiceDialog target;

  private View ivCloseView;
  private View btnSubmitView;
  private View titleView;
  private View companyMoreHeadView;

  @UiThread
  public EInvoiceDialog_ViewBinding(EInvoiceDialog target) {
    // Uses the window's decor view as the search root, so it only finds the ids once the dialog's
    // content view is set. EInvoiceDialog itself binds against its inflated root view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EInvoiceDialog_ViewBinding(final EInvoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing, so a layout that lacks any bound id fails at construction.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.layout_invoice_head = Utils.findRequiredView(source, R.id.layout_invoice_head, "field 'layout_invoice_head'");
    target.layout_personal = Utils.findRequiredView(source, R.id.layout_personal, "field 'layout_personal'");
    target.layout_company = Utils.findRequiredView(source, R.id.layout_company, "field 'layout_company'");
    target.layout_company_more = Utils.findRequiredView(source, R.id.layout_company_more, "field 'layout_company_more'");
    target.rg_no_or_goods = Utils.findRequiredViewAsType(source, R.id.rg_no_or_goods, "field 'rg_no_or_goods'", RadioGroup.class);
    target.rg_personal_or_company = Utils.findRequiredViewAsType(source, R.id.rg_personal_or_company, "field 'rg_personal_or_company'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // Here debouncing keeps a quick second tap from running onSubmit again, since onSubmit may
    // fire a callback and dismiss the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.layout_scoll = Utils.findRequiredViewAsType(source, R.id.layout_scoll, "field 'layout_scoll'", ScrollView.class);
    target.edt_person_email = Utils.findRequiredViewAsType(source, R.id.edt_person_email, "field 'edt_person_email'", BsnlEditTextV5.class);
    target.edt_person_name = Utils.findRequiredViewAsType(source, R.id.edt_person_name, "field 'edt_person_name'", BsnlEditTextV5.class);
    target.edt_company_email = Utils.findRequiredViewAsType(source, R.id.edt_company_email, "field 'edt_company_email'", BsnlEditTextV5.class);
    target.edt_company_id = Utils.findRequiredViewAsType(source, R.id.edt_company_id, "field 'edt_company_id'", BsnlEditTextV5.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", BsnlEditTextV5.class);
    target.edt_company_regist = Utils.findRequiredViewAsType(source, R.id.edt_company_regist, "field 'edt_company_regist'", BsnlEditTextV5.class);
    target.edt_company_tel = Utils.findRequiredViewAsType(source, R.id.edt_company_tel, "field 'edt_company_tel'", BsnlEditTextV5.class);
    target.edt_company_bank = Utils.findRequiredViewAsType(source, R.id.edt_company_bank, "field 'edt_company_bank'", BsnlEditTextV5.class);
    target.edt_company_bankno = Utils.findRequiredViewAsType(source, R.id.edt_company_bankno, "field 'edt_company_bankno'", BsnlEditTextV5.class);
    target.iv_company_more = Utils.findRequiredViewAsType(source, R.id.iv_company_more, "field 'iv_company_more'", ImageView.class);
    // tv_title and the details header have no field in the dialog; their views are held here only
    // so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onTitleTipClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_company_more_head, "method 'onCompanyMoreClick'");
    companyMoreHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EInvoiceDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; any dialog method that uses them after this finds
    // null.
    target.iv_close = null;
    target.layout_invoice_head = null;
    target.layout_personal = null;
    target.layout_company = null;
    target.layout_company_more = null;
    target.rg_no_or_goods = null;
    target.rg_personal_or_company = null;
    target.btn_submit = null;
    target.layout_scoll = null;
    target.edt_person_email = null;
    target.edt_person_name = null;
    target.edt_company_email = null;
    target.edt_company_id = null;
    target.edt_company_name = null;
    target.edt_company_regist = null;
    target.edt_company_tel = null;
    target.edt_company_bank = null;
    target.edt_company_bankno = null;
    target.iv_company_more = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    companyMoreHeadView.setOnClickListener(null);
    companyMoreHeadView = null;
  }
}
