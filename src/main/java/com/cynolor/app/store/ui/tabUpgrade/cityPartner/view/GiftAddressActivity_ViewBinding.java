/*
 * Binds GiftAddressActivity's view fields and click handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and gives the four clickable views a debouncing listener. Those listeners call
 * goZoneCode, goSelectZone, onSubmit or goContact. The clickable views are kept in fields so that
 * unbind can remove their listeners.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class GiftAddressActivity_ViewBinding implements Unbinder {
  private GiftAddressActivity target;

  private View codeView;
  private View zoneView;
  private View submitView;
  private View contactView;

  @UiThread
  public GiftAddressActivity_ViewBinding(GiftAddressActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftAddressActivity_ViewBinding(final GiftAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the description string names the
    // field in that error.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", RecyclerView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // tv_zone_code is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_zone_code, "field 'tv_code' and method 'goZoneCode'");
    target.tv_code = Utils.castView(view, R.id.tv_zone_code, "field 'tv_code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tv_zone' and method 'goSelectZone'");
    target.tv_zone = Utils.castView(view, R.id.tv_zone, "field 'tv_zone'", TextView.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectZone();
      }
    });
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.layout_gift = Utils.findRequiredView(source, R.id.layout_gift, "field 'layout_gift'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_contact, "method 'goContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAddressActivity target = this.target;
    // A second unbind throws; target is cleared first so a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.layout_goods = null;
    target.tv_gift_num = null;
    target.edt_phone = null;
    target.tv_code = null;
    target.tv_zone = null;
    target.edt_address = null;
    target.layout_gift = null;

    // Removing the listeners leaves the views with no reference back to the activity's handlers.
    codeView.setOnClickListener(null);
    codeView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
