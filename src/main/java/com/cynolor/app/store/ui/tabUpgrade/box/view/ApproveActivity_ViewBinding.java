/*
 * Binds ApproveActivity's views by id and wires the clear icon, then undoes all of it in unbind.
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each required view in source and fails if one is missing or has the wrong type. The
 * clear icon is kept in view7f0c0266 so unbind can detach its click listener.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ApproveActivity_ViewBinding implements Unbinder {
  private ApproveActivity target;

  private View view7f0c0266;

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(final ApproveActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edtSearch'", EditText.class);
    // One lookup serves both the mIvClear field and the clearSearch click handler, so the view is
    // cast for the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0c0266 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling clearSearch on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.edtSearch = null;
    target.mIvClear = null;

    // The listener is removed before the reference is dropped, so the icon no longer holds the
    // activity through the click handler.
    view7f0c0266.setOnClickListener(null);
    view7f0c0266 = null;
  }
}
