/*
 * Connects RealNameAuthActivity's layout views to its fields and attaches its click handlers under
 * ButterKnife's Unbinder contract. The two-argument constructor looks up every view by id and
 * fails at once if a required one is missing. It keeps each clickable view in its own field so
 * that unbind can later detach the listener. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeated taps. unbind nulls every bound field, clears every listener, and may be
 * called only once.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.BankNoEditText;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where a null target marks the binding as already cleared.
   */
  private RealNameAuthActivity target;

  /**
   * Clickable views are kept apart from the target's fields so that unbind can still reach them to
   * remove listeners after those fields are nulled.
   */
  private View viewSubmit;
  private View viewBankName;
  private View viewBankArea;
  private View viewFront;
  private View viewBack;
  private View viewDocumentType;
  private View viewBirthday;
  private View viewNationality;
  private View viewGender;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the string only names the field
    // in that error message.
    target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    // A view that is both a field and a click target is found once, cast for the field, and stored
    // in a holder for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.tv_name_text = Utils.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tv_name_text'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    target.tv_card_no_text = Utils.findRequiredViewAsType(source, R.id.tv_card_no_text, "field 'tv_card_no_text'", TextView.class);
    target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", BankNoEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'showBankSeaDialog'");
    target.tv_bank_name = Utils.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    viewBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Bank name and bank area each open their own dialog handler, which takes no argument.
        target.showBankSeaDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_area, "field 'tv_bank_area' and method 'showBankRegistDialog'");
    target.tv_bank_area = Utils.castView(view, R.id.tv_bank_area, "field 'tv_bank_area'", TextView.class);
    viewBankArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBankRegistDialog();
      }
    });
    target.et_bank_phone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'et_bank_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'imageClick'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // imageClick receives the clicked view, so one handler serves iv_front, iv_back,
        // tv_birthday, tv_nationality and tv_gender and has to tell them apart by the view it is
        // given.
        target.imageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'imageClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick(p0);
      }
    });
    target.layout_document_info = Utils.findRequiredViewAsType(source, R.id.layout_document_info, "field 'layout_document_info'", LinearLayout.class);
    target.layout_bank_info = Utils.findRequiredViewAsType(source, R.id.layout_bank_info, "field 'layout_bank_info'", LinearLayout.class);
    target.layout_user_info = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layout_user_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_document_type, "field 'tv_document_type' and method 'showDocumentDialog'");
    target.tv_document_type = Utils.castView(view, R.id.tv_document_type, "field 'tv_document_type'", TextView.class);
    viewDocumentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocumentDialog();
      }
    });
    target.tv_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tv_fail_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'imageClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nationality, "field 'tv_nationality' and method 'imageClick'");
    target.tv_nationality = Utils.castView(view, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    viewNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'imageClick'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick(p0);
      }
    });
    // line and top_line are bound as plain View because no cast type is requested.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_base_info = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tv_base_info'", TextView.class);
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is nulled, so a later call is refused even if
    // clearing stops partway.
    this.target = null;

    target.layout_error = null;
    target.tv_submit = null;
    target.tv_name_text = null;
    target.et_name = null;
    target.et_card_no = null;
    target.tv_card_no_text = null;
    target.et_bank_no = null;
    target.tv_bank_name = null;
    target.tv_bank_area = null;
    target.et_bank_phone = null;
    target.iv_front = null;
    target.iv_back = null;
    target.layout_document_info = null;
    target.layout_bank_info = null;
    target.layout_user_info = null;
    target.tv_document_type = null;
    target.tv_fail_reason = null;
    target.tv_birthday = null;
    target.tv_nationality = null;
    target.tv_gender = null;
    target.line = null;
    target.tv_base_info = null;
    target.top_line = null;

    // Listeners are removed through the stored view holders, because the target's matching fields
    // were just set to null.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBankArea.setOnClickListener(null);
    viewBankArea = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDocumentType.setOnClickListener(null);
    viewDocumentType = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewNationality.setOnClickListener(null);
    viewNationality = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
  }
}
