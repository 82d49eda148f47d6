/*
 * Connects FriendsListActivity to its layout by finding each view by id under a root view,
 * assigning eight of them to the activity's fields, and routing taps on six views to the
 * activity's one onClick method. The constructor does all lookups at once; a missing id or a view
 * of the wrong class makes ButterKnife throw there, so the layout and the field types must stay in
 * step. Each clickable view is also kept in this binding so that unbind can detach its listener.
 * unbind then clears those listeners and the activity's fields, and a second call throws.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FriendsListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FriendsListActivity target;

  /**
   * Clickable views are stored here only so unbind can remove their listeners; apart from tv_tips,
   * the activity has no field for them.
   */
  private View tvTipsView;

  private View rlMemberNumView;

  private View rlObtainRewardView;

  private View rlTransitRewardView;

  private View tvFiltrateView;

  private View tvInviteFriendView;

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    // Searching from the window's decor view means every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsListActivity_ViewBinding(final FriendsListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onClick'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tvTipsView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, which
    // guards against double taps starting an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the activity must tell the views apart by
        // the view it receives, such as by its id.
        target.onClick(p0);
      }
    });
    target.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
    target.mTvAccountAward = Utils.findRequiredViewAsType(source, R.id.tv_account_award, "field 'mTvAccountAward'", TextView.class);
    target.mTvWayAward = Utils.findRequiredViewAsType(source, R.id.tv_way_award, "field 'mTvWayAward'", TextView.class);
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'mTvFriendNum'", TextView.class);
    target.smart_tab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smart_tab'", SmartTabLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", PageSmartRefreshLayout2.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
    // Bound only for its click; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_member_num, "method 'onClick'");
    rlMemberNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_obtain_reward, "method 'onClick'");
    rlObtainRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_transit_reward, "method 'onClick'");
    rlTransitRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onClick'");
    tvFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onClick'");
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so an exception partway through still leaves
    // this binding marked as cleared.
    this.target = null;

    target.mTvTips = null;
    target.mTvMemberNum = null;
    target.mTvAccountAward = null;
    target.mTvWayAward = null;
    target.mTvFriendNum = null;
    target.smart_tab = null;
    target.mRefresh = null;
    target.mRecycleView = null;

    // Removing each listener drops the anonymous listener and the activity it captures from a view
    // that may outlive the activity.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    rlMemberNumView.setOnClickListener(null);
    rlMemberNumView = null;
    rlObtainRewardView.setOnClickListener(null);
    rlObtainRewardView = null;
    rlTransitRewardView.setOnClickListener(null);
    rlTransitRewardView = null;
    tvFiltrateView.setOnClickListener(null);
    tvFiltrateView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
  }
}
