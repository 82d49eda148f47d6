/*
 * Binds the views of an inflated layout onto the fields of a HomeUpgradeFor38Fragment and clears
 * them again on unbind. The constructor looks up each view by id and fails if one is missing. It
 * wires the share icon to goShare and the power area to goBuyPower, and keeps both clickable views
 * so unbind can detach their listeners. Call unbind at most once.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

public class HomeUpgradeFor38Fragment_ViewBinding implements Unbinder {
  private HomeUpgradeFor38Fragment target;

  /**
   * Held apart from target.iv_share so its listener can still be removed after the target's fields
   * are nulled.
   */
  private View ivShareView;

  private View layoutPowerView;

  @UiThread
  public HomeUpgradeFor38Fragment_ViewBinding(HomeUpgradeFor38Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_recycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle, "field 'layout_recycle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'goShare'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // does not call goShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare();
      }
    });
    target.layout_coordinator = Utils.findRequiredView(source, R.id.layout_coordinator, "field 'layout_coordinator'");
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    // One lookup serves both the field and the click listener; no cast is made because
    // layout_power is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.layout_power, "field 'layout_power' and method 'goBuyPower'");
    target.layout_power = view;
    layoutPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuyPower();
      }
    });
    target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layout_root_head = Utils.findRequiredView(source, R.id.layout_root_head, "field 'layout_root_head'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUpgradeFor38Fragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_recycle = null;
    target.iv_share = null;
    target.layout_coordinator = null;
    target.layout_top = null;
    target.layout_power = null;
    target.layout_head = null;
    target.banner = null;
    target.layout_root_head = null;

    // Removing the listeners drops the anonymous handlers that reference the fragment, so views
    // outliving this binding no longer keep it reachable.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    layoutPowerView.setOnClickListener(null);
    layoutPowerView = null;
  }
}
