/*
 * Binds the activity's views by id, wires three click handlers, and releases both in unbind. The
 * constructor looks up each view in source and throws an exception naming the field if a required
 * view is missing or of the wrong type. Clicks go through debouncing listeners into
 * onClickComparison, onClickPrice and onClickFriend. The three clickable views are stored so that
 * unbind can detach their listeners. unbind works once; a second call throws because target has
 * been cleared.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  private View comparisonClickView;
  private View priceClickView;
  private View vipClickView;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Uses the activity's decor view as the lookup root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.tv_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tv_expire_time'", TextView.class);
    target.tv_combo_title = Utils.findRequiredViewAsType(source, R.id.tv_combo_title, "field 'tv_combo_title'", TextView.class);
    // This view is both a field and a click target, so one lookup serves both, and the error text
    // names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_privilege_comparison, "field 'tv_privilege_comparison' and method 'onClickComparison'");
    target.tv_privilege_comparison = view;
    comparisonClickView = view;
    // A debouncing listener ignores repeat clicks that come too fast, then calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComparison();
      }
    });
    target.recyclerCombo = Utils.findRequiredViewAsType(source, R.id.recyclerview_combo, "field 'recyclerCombo'", RecyclerView.class);
    target.tv_free_get = Utils.findRequiredViewAsType(source, R.id.tv_free_get, "field 'tv_free_get'", TextView.class);
    target.tv_low_price = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tv_low_price'", TextView.class);
    target.recyclerFreeGet = Utils.findRequiredViewAsType(source, R.id.recyclerview_free_get, "field 'recyclerFreeGet'", RecyclerView.class);
    target.recyclerLowPrice = Utils.findRequiredViewAsType(source, R.id.recyclerview_low_price, "field 'recyclerLowPrice'", RecyclerView.class);
    target.recyclerPrivilege = Utils.findRequiredViewAsType(source, R.id.recyclerview_privilege, "field 'recyclerPrivilege'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_text = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tv_price_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price' and method 'onClickPrice'");
    target.layout_price = view;
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrice();
      }
    });
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", TextView.class);
    // tv_vip has no field, only a click handler, so the view is kept only in vipClickView.
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClickFriend'");
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding.
    target.layout = null;
    target.iv_head = null;
    target.tv_phone = null;
    target.tv_level = null;
    target.tv_slogan = null;
    target.tv_expire_time = null;
    target.tv_combo_title = null;
    target.tv_privilege_comparison = null;
    target.recyclerCombo = null;
    target.tv_free_get = null;
    target.tv_low_price = null;
    target.recyclerFreeGet = null;
    target.recyclerLowPrice = null;
    target.recyclerPrivilege = null;
    target.tv_price = null;
    target.tv_price_text = null;
    target.layout_price = null;
    target.iv_tips = null;

    // Listeners are removed through the stored views, which are still reachable even though the
    // activity's fields are already null.
    comparisonClickView.setOnClickListener(null);
    comparisonClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
  }
}
