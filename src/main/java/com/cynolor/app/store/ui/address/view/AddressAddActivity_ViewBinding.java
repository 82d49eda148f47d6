/*
 * Connects AddressAddActivity's @BindView fields and @OnClick methods to the views of its layout.
 * The constructor finds each view by id, failing if one is missing. It wraps the three click
 * targets in DebouncingOnClickListener so rapid repeat taps are filtered. unbind reverses this: it
 * nulls the activity's fields, detaches the listeners, and may run only once.
 */
package com.cynolor.app.store.ui.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared.
   */
  private AddressAddActivity target;

  /**
   * Views with click listeners are kept so unbind can remove them.
   */
  private View zoneCodeView;
  private View zoneView;
  private View goContactView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // The zone code view is both a field and a click target, so it is found once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_zone_code, "field 'tv_code' and method 'goZoneCode'");
    target.tv_code = Utils.castView(view, R.id.tv_zone_code, "field 'tv_code'", TextView.class);
    zoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goZoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tv_zone' and method 'goSelectZone'");
    target.tv_zone = Utils.castView(view, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSelectZone();
      }
    });
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.cb_default = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cb_default'", Switch.class);
    target.layout_intelligent_identification = Utils.findRequiredView(source, R.id.layout_intelligent_identification, "field 'layout_intelligent_identification'");
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.et_intelligent = Utils.findRequiredViewAsType(source, R.id.et_intelligent, "field 'et_intelligent'", EditText.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.tv_recognition = Utils.findRequiredViewAsType(source, R.id.tv_recognition, "field 'tv_recognition'", TextView.class);
    // The contact icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_go_contact, "method 'goContact'");
    goContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_phone = null;
    target.tv_code = null;
    target.tv_zone = null;
    target.edt_address = null;
    target.cb_default = null;
    target.layout_intelligent_identification = null;
    target.tv_delete = null;
    target.et_intelligent = null;
    target.tv_clear = null;
    target.tv_recognition = null;

    // Listeners are removed so the views no longer hold references to the activity.
    zoneCodeView.setOnClickListener(null);
    zoneCodeView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    goContactView.setOnClickListener(null);
    goContactView = null;
  }
}
