/*
 * Binds the title layout, tab layout and pager of HelperMyInviteActivity to its fields by view id,
 * and clears those fields again on unbind.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HelperMyInviteActivity_ViewBinding implements Unbinder {
  private HelperMyInviteActivity target;

  @UiThread
  public HelperMyInviteActivity_ViewBinding(HelperMyInviteActivity target) {
    // Looks the views up under the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperMyInviteActivity_ViewBinding(HelperMyInviteActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is not found; the typed
    // variants also cast the view to the field's class.
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ty_invite, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperMyInviteActivity target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
