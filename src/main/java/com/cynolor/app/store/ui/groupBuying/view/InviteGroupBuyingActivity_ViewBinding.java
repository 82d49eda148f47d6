/*
 * Assigns each of the activity's view fields from a view found by id and attaches the invite
 * button's click to the activity's onClick. unbind clears those fields and the listener and can
 * run only once. Each lookup throws if the id is missing or the view has the wrong type, so this
 * must run after the content view is set.
 */
package com.cynolor.app.store.ui.groupBuying.view;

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
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class InviteGroupBuyingActivity_ViewBinding implements Unbinder {
  private InviteGroupBuyingActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View inviteGroupBuyView;

  @UiThread
  public InviteGroupBuyingActivity_ViewBinding(InviteGroupBuyingActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGroupBuyingActivity_ViewBinding(final InviteGroupBuyingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvGroupBuySuccess = Utils.findRequiredViewAsType(source, R.id.iv_group_buy_success, "field 'mIvGroupBuySuccess'", ImageView.class);
    target.mIvMaster = Utils.findRequiredViewAsType(source, R.id.iv_master_headimg, "field 'mIvMaster'", ImageView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_member_headimg, "field 'mIvMember'", ImageView.class);
    target.mTvGroupBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_status, "field 'mTvGroupBuyStatus'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvGroupBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_tips, "field 'mTvGroupBuyTips'", TextView.class);
    target.mTvGroupBuyWaitTips = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_wait_tips, "field 'mTvGroupBuyWaitTips'", TextView.class);
    // A single lookup serves both the field and the click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_invite_group_buy, "field 'mTvInviteGroupBuy' and method 'onClick'");
    target.mTvInviteGroupBuy = Utils.castView(view, R.id.tv_invite_group_buy, "field 'mTvInviteGroupBuy'", TextView.class);
    inviteGroupBuyView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvInviteGroupBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_group_buy_tips, "field 'mTvInviteGroupBuyTips'", TextView.class);
    target.mTvParticipateInGroupBuy = Utils.findRequiredViewAsType(source, R.id.tv_participate_in_group_buy, "field 'mTvParticipateInGroupBuy'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PageSmartRefreshLayout2.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGroupBuyingActivity target = this.target;
    // A second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGroupBuySuccess = null;
    target.mIvMaster = null;
    target.mIvMember = null;
    target.mTvGroupBuyStatus = null;
    target.mTvCountDown = null;
    target.mTvGroupBuyTips = null;
    target.mTvGroupBuyWaitTips = null;
    target.mTvInviteGroupBuy = null;
    target.mTvInviteGroupBuyTips = null;
    target.mTvParticipateInGroupBuy = null;
    target.mRefreshLayout = null;
    target.mRecyclerview = null;

    // Removing the listener drops the reference to the activity that it holds.
    inviteGroupBuyView.setOnClickListener(null);
    inviteGroupBuyView = null;
  }
}
