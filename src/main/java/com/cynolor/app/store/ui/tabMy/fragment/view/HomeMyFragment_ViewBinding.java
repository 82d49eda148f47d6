/*
 * Connects a HomeMyFragment to the views of its layout. The constructor looks up each required
 * view by id under a root view, stores most of them in the fragment's fields, and attaches
 * debounced click listeners that forward taps to fragment methods. Each view that gets a listener
 * is also kept in a field of this object, so that unbind can later detach exactly those listeners.
 * unbind is the matching teardown: it nulls the fragment's view fields, removes every listener,
 * and throws if called a second time. Both are meant to run on the UI thread.
 */
package com.cynolor.app.store.ui.tabMy.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.MyScrollView;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object after construction is expected
 * to call unbind once when the fragment's views go away.
 */
public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that tells whether
   * teardown has already happened.
   */
  private HomeMyFragment target;

  /**
   * This and the following View fields each hold a view that received a click listener. Some of
   * them are also stored in fragment fields, but unbind uses only these copies to remove the
   * listeners.
   */
  private View tvNameView;

  private View ivHeadView;

  private View ivLevelView;

  private View layoutCashView;

  private View llInviteView;

  private View ivMemberLeftView;

  private View ivMemberRightView;

  private View tvNormalBoxsView;

  private View tvNormalEarningsView;

  private View layoutOrderView;

  private View layoutWalletView;

  private View tvCollectView;

  private View tvCopyView;

  private View ivInviteCloseView;

  private View ivUserInfoView;

  private View tvCartView;

  @UiThread
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    // Reusable holder for each view that needs both a fragment field and a click listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that only need a field and no listener.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", BsnlRefreshLayout.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    // The description names both the field and the handler, so a missing tv_name is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClickName'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    // The anonymous listener captures the final target parameter, not this.target. A tap therefore
    // still reaches the fragment even though unbind clears this.target first. unbind removes these
    // listeners for that reason. DebouncingOnClickListener drops a click that arrives before the
    // reset queued by the previous debounced click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickName();
      }
    });
    target.iv_crown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'iv_crown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'goPersonInfo'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPersonInfo();
      }
    });
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", LinearLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    // Tapping the level icon calls showLevel. The tv_level text and the layoutLevel container are
    // bound above without listeners.
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'iv_level' and method 'showLevel'");
    target.iv_level = Utils.castView(view, R.id.iv_level, "field 'iv_level'", ImageView.class);
    ivLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLevel();
      }
    });
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_month_earnings = Utils.findRequiredViewAsType(source, R.id.tv_month_earnings, "field 'tv_month_earnings'", TextView.class);
    target.tv_total_earnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tv_total_earnings'", TextView.class);
    target.tv_day_recommend_earnings = Utils.findRequiredViewAsType(source, R.id.tv_day_recommend_earnings, "field 'tv_day_recommend_earnings'", TextView.class);
    target.tv_day_earnings = Utils.findRequiredViewAsType(source, R.id.tv_day_earnings, "field 'tv_day_earnings'", TextView.class);
    target.tv_today_sales = Utils.findRequiredViewAsType(source, R.id.tv_today_sales, "field 'tv_today_sales'", TextView.class);
    target.tv_boxs_day_earnings = Utils.findRequiredViewAsType(source, R.id.tv_boxs_day_earnings, "field 'tv_boxs_day_earnings'", TextView.class);
    target.tv_boxs_month_earnings = Utils.findRequiredViewAsType(source, R.id.tv_boxs_month_earnings, "field 'tv_boxs_month_earnings'", TextView.class);
    target.layout_banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layout_banner'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // layout_cash goes through no castView step, so the fragment field receives the view exactly
    // as found. A tap on it opens goEarningsDetails.
    view = Utils.findRequiredView(source, R.id.layout_cash, "field 'layout_cash' and method 'goEarningsDetails'");
    target.layout_cash = view;
    layoutCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goEarningsDetails();
      }
    });
    // Same pattern as layout_cash: ll_invite is stored uncast, and a tap on it calls
    // bxfansDetails.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'bxfansDetails'");
    target.ll_invite = view;
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bxfansDetails();
      }
    });
    target.tv_earnings_details = Utils.findRequiredViewAsType(source, R.id.tv_earnings_details, "field 'tv_earnings_details'", TextView.class);
    target.tv_boxs_details = Utils.findRequiredViewAsType(source, R.id.tv_boxs_details, "field 'tv_boxs_details'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    target.layout_icon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layout_icon'", LinearLayout.class);
    target.layout_invite_pop = Utils.findRequiredViewAsType(source, R.id.layout_invite_pop, "field 'layout_invite_pop'", LinearLayout.class);
    target.tv_my_user = Utils.findRequiredViewAsType(source, R.id.tv_my_user, "field 'tv_my_user'", TextView.class);
    target.tv_my_invite = Utils.findRequiredViewAsType(source, R.id.tv_my_invite, "field 'tv_my_invite'", TextView.class);
    target.tv_my_friend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tv_my_friend'", TextView.class);
    // bg_level is bound with findRequiredView and no type argument, so any view class with this id
    // is accepted.
    target.bg_level = Utils.findRequiredView(source, R.id.bg_level, "field 'bg_level'");
    target.tv_tip_pop = Utils.findRequiredViewAsType(source, R.id.tv_tip_pop, "field 'tv_tip_pop'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
    // Both member images call the same goMember handler and pass the tapped view v, so the
    // fragment must tell left from right through that argument.
    view = Utils.findRequiredView(source, R.id.iv_member_left, "field 'iv_member_left' and method 'goMember'");
    target.iv_member_left = Utils.castView(view, R.id.iv_member_left, "field 'iv_member_left'", ImageView.class);
    ivMemberLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_right, "field 'iv_member_right' and method 'goMember'");
    target.iv_member_right = Utils.castView(view, R.id.iv_member_right, "field 'iv_member_right'", ImageView.class);
    ivMemberRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMember(v);
      }
    });
    // From here on, views are bound only for their click handlers. The fragment gets no field for
    // them, and this object's fields are their only references.
    view = Utils.findRequiredView(source, R.id.tv_normal_boxs, "method 'showBoxTips'");
    tvNormalBoxsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBoxTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_earnings, "method 'showNormalTips'");
    tvNormalEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNormalTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'goOrder'");
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'goWallet'");
    layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'goCollect'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyMyInviteCode'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyMyInviteCode();
      }
    });
    // The close icon calls inviteClose. Its target is presumably the layout_invite_pop container
    // bound above, but that is decided inside the fragment.
    view = Utils.findRequiredView(source, R.id.iv_invite_close, "method 'inviteClose'");
    ivInviteCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info, "method 'goUserInfo'");
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "method 'goCart'");
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work. A second call therefore
    // sees null and fails fast with IllegalStateException instead of hitting null fields further
    // down.
    HomeMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field assigned in the constructor is reset to null here. Views such as
    // tv_normal_boxs never had a fragment field, so they do not appear in this list.
    target.refreshlayout = null;
    target.rv_service = null;
    target.tv_name = null;
    target.iv_crown = null;
    target.iv_head = null;
    target.tv_invite_code = null;
    target.layoutLevel = null;
    target.tv_level = null;
    target.iv_level = null;
    target.tv_withdraw = null;
    target.tv_month_earnings = null;
    target.tv_total_earnings = null;
    target.tv_day_recommend_earnings = null;
    target.tv_day_earnings = null;
    target.tv_today_sales = null;
    target.tv_boxs_day_earnings = null;
    target.tv_boxs_month_earnings = null;
    target.layout_banner = null;
    target.banner = null;
    target.layout_cash = null;
    target.ll_invite = null;
    target.tv_earnings_details = null;
    target.tv_boxs_details = null;
    target.tv_order_num = null;
    target.tv_coupon_num = null;
    target.layout_icon = null;
    target.layout_invite_pop = null;
    target.tv_my_user = null;
    target.tv_my_invite = null;
    target.tv_my_friend = null;
    target.bg_level = null;
    target.tv_tip_pop = null;
    target.mScrollView = null;
    target.iv_member_left = null;
    target.iv_member_right = null;

    // Removing each listener breaks the chain from view to anonymous listener to captured
    // fragment. These fields were set unconditionally in the constructor, so none is null on a
    // first call.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivLevelView.setOnClickListener(null);
    ivLevelView = null;
    layoutCashView.setOnClickListener(null);
    layoutCashView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    ivMemberLeftView.setOnClickListener(null);
    ivMemberLeftView = null;
    ivMemberRightView.setOnClickListener(null);
    ivMemberRightView = null;
    tvNormalBoxsView.setOnClickListener(null);
    tvNormalBoxsView = null;
    tvNormalEarningsView.setOnClickListener(null);
    tvNormalEarningsView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutWalletView.setOnClickListener(null);
    layoutWalletView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivInviteCloseView.setOnClickListener(null);
    ivInviteCloseView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    // tvCartView is the last listener bound in the constructor. After this line, no listener
    // installed by this object remains.
    tvCartView.setOnClickListener(null);
    tvCartView = null;
  }
}
