/*
 * Connects HomeMaterialTagHolder to its layout. The constructor looks up the five views it needs
 * in the given root and stores each in the holder's matching field. ButterKnife fails at once if
 * any view is missing or has the wrong type. unbind nulls those fields once and throws if it is
 * called again.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;
import com.hhl.library.FlowTagLayout;

public class HomeMaterialTagHolder_ViewBinding implements Unbinder {
  private HomeMaterialTagHolder target;

  @UiThread
  public HomeMaterialTagHolder_ViewBinding(HomeMaterialTagHolder target, View source) {
    this.target = target;

    // The view with id layout is stored in the field layout_2. The quoted name appears only in the
    // error message when the lookup fails.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.flow_layout_child = Utils.findRequiredViewAsType(source, R.id.flow_layout_child, "field 'flow_layout_child'", FlowTagLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMaterialTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_2 = null;
    target.tabLayout = null;
    target.flow_layout_child = null;
    target.viewPager = null;
    target.iv_avatar = null;
  }
}
