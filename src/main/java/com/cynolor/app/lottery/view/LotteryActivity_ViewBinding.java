/*
 * Binds a LotteryActivity's views into its fields and wires three views to its onClick method,
 * then undoes both in unbind. Each required lookup throws if the id is absent from the searched
 * hierarchy or the view is not of the expected type, so a layout change can fail the activity at
 * bind time. The three clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners after the activity's fields are cleared.
 */
package com.cynolor.app.lottery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.lottery.widget.AutoScrollRecyclerView;
import com.cynolor.app.lottery.widget.LuckyMonkeyPanelView;

public class LotteryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private LotteryActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's mTvMyReward field is cleared
   * separately.
   */
  private View mTvMyRewardView;

  private View mIvGoView;

  private View mTvRuleView;

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    // This view serves both a field and a click handler, so it is looked up once and then cast,
    // instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_my_reward, "field 'mTvMyReward' and method 'onClick'");
    target.mTvMyReward = Utils.castView(view, R.id.tv_my_reward, "field 'mTvMyReward'", TextView.class);
    mTvMyRewardView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvJoinedNum = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'mTvJoinedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'mIvGo' and method 'onClick'");
    target.mIvGo = Utils.castView(view, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    mIvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", AutoScrollRecyclerView.class);
    target.mLlWinningList = Utils.findRequiredViewAsType(source, R.id.ll_winning_list, "field 'mLlWinningList'", LinearLayout.class);
    target.mLuckyPanel = Utils.findRequiredViewAsType(source, R.id.lucky_panel, "field 'mLuckyPanel'", LuckyMonkeyPanelView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", PageSmartRefreshLayout2.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // The rule text has no field in the activity and is bound only for its click; this reference
    // is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    mTvRuleView = view;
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
    LotteryActivity target = this.target;
    // A second unbind throws here, so callers must release the bindings exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimes = null;
    target.mTvMyReward = null;
    target.mTvJoinedNum = null;
    target.mIvGo = null;
    target.mRecyclerView = null;
    target.mLlWinningList = null;
    target.mLuckyPanel = null;
    target.mRefresh = null;
    target.mScrollView = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    mTvMyRewardView.setOnClickListener(null);
    mTvMyRewardView = null;
    mIvGoView.setOnClickListener(null);
    mIvGoView = null;
    mTvRuleView.setOnClickListener(null);
    mTvRuleView = null;
  }
}
