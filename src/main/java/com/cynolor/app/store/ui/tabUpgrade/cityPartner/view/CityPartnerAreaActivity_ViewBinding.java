/*
 * Looks up the activity's zone text view and submit button and stores them in the activity's
 * fields, then clears them again on unbind. The constructor must run before the activity touches
 * either field, and unbind may run only once per binding, because the binding drops its target
 * reference the first time.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_city_zone, btn_submit to CityPartnerAreaActivity.
 */
public class CityPartnerAreaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private CityPartnerAreaActivity target;

  @UiThread
  public CityPartnerAreaActivity_ViewBinding(CityPartnerAreaActivity target) {
    // The activity's decor view is the root of its whole window, so the ids below are searched
    // across the full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPartnerAreaActivity_ViewBinding(CityPartnerAreaActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from source or the view is not a TextView,
    // and the error names the field given in the description string.
    target.tv_city_zone = Utils.findRequiredViewAsType(source, R.id.tv_city_zone, "field 'tv_city_zone'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPartnerAreaActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields that may already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.tv_city_zone = null;
    target.btn_submit = null;
  }
}
