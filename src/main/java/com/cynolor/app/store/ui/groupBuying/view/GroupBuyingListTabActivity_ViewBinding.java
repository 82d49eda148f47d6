/*
 * Finds the tab activity's banner image, pager, tab strip and content container by id and writes
 * them into its fields. unbind sets all four fields back to null.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GroupBuyingListTabActivity_ViewBinding implements Unbinder {
  private GroupBuyingListTabActivity target;

  @UiThread
  public GroupBuyingListTabActivity_ViewBinding(GroupBuyingListTabActivity target) {
    // Searches the whole window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyingListTabActivity_ViewBinding(GroupBuyingListTabActivity target, View source) {
    this.target = target;

    // layout_group_buy is bound as a plain View with no type check. The other three views are cast
    // to their declared types, and a mismatch throws.
    target.layout_group_buy = Utils.findRequiredView(source, R.id.layout_group_buy, "field 'layout_group_buy'");
    target.vp_group = Utils.findRequiredViewAsType(source, R.id.vp_group, "field 'vp_group'", ViewPager.class);
    target.ly_tab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'ly_tab'", SmartTabLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingListTabActivity target = this.target;
    // Guards against clearing twice. The target reference is dropped before the fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_group_buy = null;
    target.vp_group = null;
    target.ly_tab = null;
    target.iv_banner = null;
  }
}
