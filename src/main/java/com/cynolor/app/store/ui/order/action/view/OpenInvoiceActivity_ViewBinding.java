/*
 * Binds the views of OpenInvoiceActivity's layout into the activity's fields and sends clicks on
 * the submit button to target.submit(). unbind() undoes both. The constructor looks up every view
 * under a source root, and any missing or wrongly typed view makes it throw. The button is kept so
 * unbind can detach its listener. unbind is meant to run once after construction, and a second
 * call throws.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OpenInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private OpenInvoiceActivity target;

  /**
   * The submit button, held only so unbind can remove the listener set on it, because the activity
   * has no field for it.
   */
  private View view2131755742;

  @UiThread
  public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target) {
    // Searches from the window's decor view, so every bound view must already be inflated into the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceActivity_ViewBinding(final OpenInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.rg_invoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rg_invoice'", RadioGroup.class);
    target.layout_person = Utils.findRequiredView(source, R.id.layout_invoice_person, "field 'layout_person'");
    target.layout_company = Utils.findRequiredView(source, R.id.layout_invoice_company, "field 'layout_company'");
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_person_idcard = Utils.findRequiredViewAsType(source, R.id.edt_person_idcard, "field 'edt_person_idcard'", EditText.class);
    target.edt_person_name = Utils.findRequiredViewAsType(source, R.id.edt_person_name, "field 'edt_person_name'", EditText.class);
    target.edt_idcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'edt_idcard'", EditText.class);
    target.edt_company_addr = Utils.findRequiredViewAsType(source, R.id.edt_company_addr, "field 'edt_company_addr'", EditText.class);
    target.edt_company_bank = Utils.findRequiredViewAsType(source, R.id.edt_company_bank, "field 'edt_company_bank'", EditText.class);
    target.edt_company_bankno = Utils.findRequiredViewAsType(source, R.id.edt_company_bankno, "field 'edt_company_bankno'", EditText.class);
    target.edt_company_tel = Utils.findRequiredViewAsType(source, R.id.edt_company_tel, "field 'edt_company_tel'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    // The button's view is looked up but not stored on the activity. Only its click is bound, so
    // the reference is kept in this binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131755742 = view;
    // The debouncing listener ignores a rapid second tap, so a double tap calls submit() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceActivity target = this.target;
    // Clearing target before the fields means any later unbind call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_invoice = null;
    target.layout_person = null;
    target.layout_company = null;
    target.edt_name = null;
    target.edt_person_idcard = null;
    target.edt_person_name = null;
    target.edt_idcard = null;
    target.edt_company_addr = null;
    target.edt_company_bank = null;
    target.edt_company_bankno = null;
    target.edt_company_tel = null;
    target.edt_email = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    view2131755742.setOnClickListener(null);
    view2131755742 = null;
  }
}
