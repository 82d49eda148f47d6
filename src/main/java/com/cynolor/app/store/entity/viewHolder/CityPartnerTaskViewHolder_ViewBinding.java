/*
 * Unbinder that fills the holder's three TextView fields from the item view and nulls them again
 * on unbind, which throws if called twice.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_title, tv_second, tv_status to CityPartnerTaskViewHolder.
 */
public class CityPartnerTaskViewHolder_ViewBinding implements Unbinder {
  private CityPartnerTaskViewHolder target;

  @UiThread
  public CityPartnerTaskViewHolder_ViewBinding(CityPartnerTaskViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so a layout change
    // breaks binding at construction.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPartnerTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.tv_title = null;
    target.tv_second = null;
    target.tv_status = null;
  }
}
