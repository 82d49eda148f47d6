/*
 * Connects a goods-details fragment to the views in its inflated layout. The constructor looks up
 * each child of `source` by resource id, casts it and stores it in a field of `target`. Seventeen
 * of those views also get a debouncing click listener that calls a handler method on the fragment,
 * and this binder keeps its own reference to each of them. `unbind` later nulls the fragment's
 * view fields, detaches those listeners and drops the binder's references. It can run only once.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.GoodsDetailsTagTextView;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.tencent.smtt.sdk.WebView;

/**
 * The owning fragment holds this object as an `Unbinder` and calls `unbind` when its view
 * hierarchy goes away. The constructor and `unbind` are the only entry points, and they must be
 * called in that order.
 */
public class GoodsDetailsTopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of `unbind`. A null value is how `unbind`
   * detects a second call.
   */
  private GoodsDetailsTopFragment target;

  /**
   * Each `...View` field below holds a view that received a click listener in the constructor.
   * `unbind` uses these references, not the fragment's fields, to detach the listeners. Views such
   * as the coupon row have no field on the fragment at all, so the binder's field is the only
   * handle to them.
   */
  private View regionLayoutView;

  private View nonsupportAddrLayoutView;

  private View receiverAddrLayoutView;

  private View ruleLayoutView;

  private View collectLayoutView;

  private View shareLayoutView;

  private View productCommentsMoreView;

  /**
   * From here down, every view is bound only for its click handler: the fragment receives no field
   * for the coupon, promotion, full-present, full-reduced, specification, service, syb or material
   * rows, or for the two "more" links.
   */
  private View couponLayoutView;

  private View promotionLayoutView;

  private View fullPresentLayoutView;

  private View fullReducedLayoutView;

  private View specificationLayoutView;

  private View serviceLayoutView;

  private View sybLayoutView;

  private View materialLayoutView;

  private View groupBuyMoreView;

  private View userEvaluateMoreView;

  /**
   * `source` is the root of the inflated layout that gets searched. Each lookup fails with an
   * `IllegalStateException` if the id is missing from the layout, or if the view is not of the
   * requested class. The quoted text, such as "field 'mBanner'", serves only to name the binding
   * in that error. Binding therefore stops at the first layout mismatch.
   */
  @UiThread
  public GoodsDetailsTopFragment_ViewBinding(final GoodsDetailsTopFragment target, View source) {
    // Stored first, so that `unbind` can find the fragment later. The anonymous listeners below
    // capture the final parameter `target`, not this field. Clearing the field therefore does not
    // stop a listener from reaching the fragment; only detaching the listener does.
    this.target = target;

    // Reused temporary for every view that needs both a field on the fragment and a click
    // listener. It is overwritten at each such binding.
    View view;
    // A view that only needs a field is found and cast in one call. A layout element of the wrong
    // class fails here rather than later in the fragment.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", UltraViewPager.class);
    // This is an untyped lookup, so `layout_goods_info` on the fragment must be declared to accept
    // a plain `View`. The same holds for the other `findRequiredView` assignments that skip
    // `castView`.
    target.layout_goods_info = Utils.findRequiredView(source, R.id.layout_goods_info, "field 'layout_goods_info'");
    target.layout_eval_content = Utils.findRequiredView(source, R.id.layout_eval_content, "field 'layout_eval_content'");
    target.rv_evaluate_list = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rv_evaluate_list'", RecyclerView.class);
    target.layout_eval_list = Utils.findRequiredView(source, R.id.layout_eval_list, "field 'layout_eval_list'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", GoodsDetailsTagTextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mTvVipPriceN = Utils.findRequiredViewAsType(source, R.id.tv_vip_price_n, "field 'mTvVipPriceN'", TextView.class);
    target.mTvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'mTvMemberPrice'", TextView.class);
    target.tv_member_ico = Utils.findRequiredViewAsType(source, R.id.tv_member_ico, "field 'tv_member_ico'", TextView.class);
    target.mTvPriceN = Utils.findRequiredViewAsType(source, R.id.tv_price_n, "field 'mTvPriceN'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'mTvPriceType'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvRetainage = Utils.findRequiredViewAsType(source, R.id.tv_retainage, "field 'mTvRetainage'", TextView.class);
    target.mLayoutPresell = Utils.findRequiredViewAsType(source, R.id.layout_presell, "field 'mLayoutPresell'", LinearLayout.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mTvPromotion'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLayoutServiceAdd = Utils.findRequiredViewAsType(source, R.id.layout_service_add, "field 'mLayoutServiceAdd'", LinearLayout.class);
    // The field name and the id differ (`tv_to_receiver_add` against `tv_receive_addr`). Only the
    // id drives the lookup; the quoted field name appears only in error text.
    target.tv_to_receiver_add = Utils.findRequiredViewAsType(source, R.id.tv_receive_addr, "field 'tv_to_receiver_add'", TextView.class);
    target.tv_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_receive_fee, "field 'tv_receive_fee'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mLayoutCountdown = Utils.findRequiredViewAsType(source, R.id.layout_countdown, "field 'mLayoutCountdown'", RelativeLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.to_countdown = Utils.findRequiredViewAsType(source, R.id.to_countdown, "field 'to_countdown'", TextView.class);
    target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
    // Binding pattern for views that are both fields and click targets. The view is found once,
    // with a description naming the field and the handler. It is then cast for the field,
    // remembered in the binder for `unbind`, and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_region, "field 'mLayoutRegion' and method 'goRegionLayout'");
    target.mLayoutRegion = Utils.castView(view, R.id.layout_region, "field 'mLayoutRegion'", RelativeLayout.class);
    regionLayoutView = view;
    // ButterKnife's `DebouncingOnClickListener` ignores a further click on any of its listeners
    // until a reset posted to the main thread has run. A fast double tap therefore calls
    // `goRegionLayout` once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler on the fragment captured at construction, so the handler keeps firing
        // until `unbind` removes this listener.
        target.goRegionLayout();
      }
    });
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nonsupport_addr, "field 'mLayoutNonsupportAddr' and method 'nonsupportAddr'");
    target.mLayoutNonsupportAddr = Utils.castView(view, R.id.layout_nonsupport_addr, "field 'mLayoutNonsupportAddr'", RelativeLayout.class);
    nonsupportAddrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nonsupportAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive_addr, "field 'mLayoutReceiverAddr' and method 'onReceiveAddress'");
    // Assigned without `castView`, so `mLayoutReceiverAddr` is typed as a plain `View` on the
    // fragment. The other address rows, by contrast, are `RelativeLayout`s.
    target.mLayoutReceiverAddr = view;
    receiverAddrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveAddress();
      }
    });
    target.mTvNonsupportAddr = Utils.findRequiredViewAsType(source, R.id.tv_nonsupport_addr, "field 'mTvNonsupportAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_rule, "field 'mLayoutRule' and method 'goRuleLayout'");
    target.mLayoutRule = Utils.castView(view, R.id.layout_rule, "field 'mLayoutRule'", RelativeLayout.class);
    ruleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRuleLayout();
      }
    });
    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
    target.mRecPack = Utils.findRequiredViewAsType(source, R.id.rec_pack, "field 'mRecPack'", RecyclerView.class);
    target.mRecPresent = Utils.findRequiredViewAsType(source, R.id.rec_present, "field 'mRecPresent'", RecyclerView.class);
    // The layout must declare the Tencent X5 `com.tencent.smtt.sdk.WebView` here. An
    // `android.webkit.WebView` at this id would fail the class check.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLlPack = Utils.findRequiredViewAsType(source, R.id.ll_pack, "field 'mLlPack'", LinearLayout.class);
    target.mLayoutCouponTip = Utils.findRequiredViewAsType(source, R.id.layout_coupon_tip, "field 'mLayoutCouponTip'", LinearLayout.class);
    // `mTvSybDesc` is bound to the generic id `tv_desc`. Any other `tv_desc` placed earlier in the
    // same hierarchy could be found instead.
    target.mTvSybDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvSybDesc'", TextView.class);
    target.mLayoutPriceN = Utils.findRequiredViewAsType(source, R.id.layout_price_n, "field 'mLayoutPriceN'", ConstraintLayout.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    // The collect row is clickable as a whole. `mIvCollect` and `mTvCollect` above are the icon
    // and label inside it that the fragment updates.
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'mLayoutCollect' and method 'collect'");
    target.mLayoutCollect = Utils.castView(view, R.id.layout_collect, "field 'mLayoutCollect'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.mTvGroupBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_num, "field 'mTvGroupBuyNum'", TextView.class);
    target.mLayoutGroupBuy = Utils.findRequiredViewAsType(source, R.id.layout_group_buy, "field 'mLayoutGroupBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'layoutShare'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutShare();
      }
    });
    target.mTvGroupBuyCountDown = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_count_down, "field 'mTvGroupBuyCountDown'", TextView.class);
    target.mRvGroupBuy = Utils.findRequiredViewAsType(source, R.id.rv_group_buy, "field 'mRvGroupBuy'", RecyclerView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.tv_volume2 = Utils.findRequiredViewAsType(source, R.id.tv_volume2, "field 'tv_volume2'", TextView.class);
    target.mLayoutProductComments = Utils.findRequiredView(source, R.id.layout_product_comments, "field 'mLayoutProductComments'");
    // The "more" label is itself the click target, so one view serves as both the `TextView` field
    // and the listener host.
    view = Utils.findRequiredView(source, R.id.tv_product_comments_more, "field 'mTvProductCommentsMore' and method 'goProductCommentsListMore'");
    target.mTvProductCommentsMore = Utils.castView(view, R.id.tv_product_comments_more, "field 'mTvProductCommentsMore'", TextView.class);
    productCommentsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProductCommentsListMore();
      }
    });
    target.mRvProductCommentsList = Utils.findRequiredViewAsType(source, R.id.rv_product_comments_list, "field 'mRvProductCommentsList'", RecyclerView.class);
    // The description names only the handler: no fragment field receives this view, so no
    // `castView` is needed. The only reference kept is `couponLayoutView`.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'goCoupon'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_promotion, "method 'goPromotion'");
    promotionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_full_present, "method 'goFullPresent'");
    fullPresentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFullPresent();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_full_reduced, "method 'goFullReduced'");
    fullReducedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFullReduced();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_specification, "method 'goSpecification'");
    specificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSpecification();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'goServiceLayout'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServiceLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_syb, "method 'layoutSyb'");
    sybLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSyb();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_material, "method 'materialDown'");
    materialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialDown();
      }
    });
    // Group-buy "more" link: its view is looked up only to attach the `groupBuyMore` listener.
    view = Utils.findRequiredView(source, R.id.tv_group_buy_more, "method 'groupBuyMore'");
    groupBuyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupBuyMore();
      }
    });
    // Last binding. The user-evaluation "more" link, like the other click-only views, is tracked
    // solely through `userEvaluateMoreView` so that `unbind` can detach it.
    view = Utils.findRequiredView(source, R.id.tv_user_evaluate_more, "method 'goEvaluateListMore'");
    userEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvaluateListMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so that the fragment's fields can still be
    // reached below.
    GoodsDetailsTopFragment target = this.target;
    // Calling `unbind` twice throws on the second call, because the first call has already set the
    // field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call is rejected even if a later step in this
    // method throws.
    this.target = null;

    // After this block, the fragment's view fields are null. Fragment code that runs after
    // unbinding must check for null rather than touch the old views.
    target.mBanner = null;
    target.layout_goods_info = null;
    target.layout_eval_content = null;
    target.rv_evaluate_list = null;
    target.layout_eval_list = null;
    target.mTvName = null;
    target.mTvSubTitle = null;
    target.mTvVipPrice = null;
    target.mTvVipPriceN = null;
    target.mTvMemberPrice = null;
    target.tv_member_ico = null;
    target.mTvPriceN = null;
    target.mTvPrice = null;
    target.mTvPriceType = null;
    target.mTvDeposit = null;
    target.mTvRetainage = null;
    target.mLayoutPresell = null;
    target.mTvCoupon = null;
    target.mTvPromotion = null;
    target.mTvSpecification = null;
    target.mScrollView = null;
    target.mLayoutServiceAdd = null;
    target.tv_to_receiver_add = null;
    target.tv_receive_fee = null;
    target.mIvTag = null;
    target.mLayoutCountdown = null;
    target.mTvCountdown = null;
    target.to_countdown = null;
    target.mRbEvaluate = null;
    target.mLayoutRegion = null;
    target.mTvRegion = null;
    target.mLayoutNonsupportAddr = null;
    target.mLayoutReceiverAddr = null;
    target.mTvNonsupportAddr = null;
    target.mLayoutRule = null;
    target.mTvPresentNum = null;
    target.mRecPack = null;
    target.mRecPresent = null;
    target.mWebview = null;
    target.mLlPack = null;
    target.mLayoutCouponTip = null;
    target.mTvSybDesc = null;
    target.mLayoutPriceN = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLayoutCollect = null;
    target.mTvGroupBuyNum = null;
    target.mLayoutGroupBuy = null;
    target.mLayoutShare = null;
    target.mTvGroupBuyCountDown = null;
    target.mRvGroupBuy = null;
    target.tv_volume = null;
    target.tv_volume2 = null;
    target.mLayoutProductComments = null;
    target.mTvProductCommentsMore = null;
    target.mRvProductCommentsList = null;

    // Listeners are detached through the binder's own references. Each listener captures the
    // fragment, so a view left with its listener would keep the fragment reachable and could still
    // invoke its handlers after unbinding. This matters most for the click-only views, which the
    // fragment no longer references.
    regionLayoutView.setOnClickListener(null);
    regionLayoutView = null;
    nonsupportAddrLayoutView.setOnClickListener(null);
    nonsupportAddrLayoutView = null;
    receiverAddrLayoutView.setOnClickListener(null);
    receiverAddrLayoutView = null;
    ruleLayoutView.setOnClickListener(null);
    ruleLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    productCommentsMoreView.setOnClickListener(null);
    productCommentsMoreView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    promotionLayoutView.setOnClickListener(null);
    promotionLayoutView = null;
    fullPresentLayoutView.setOnClickListener(null);
    fullPresentLayoutView = null;
    fullReducedLayoutView.setOnClickListener(null);
    fullReducedLayoutView = null;
    specificationLayoutView.setOnClickListener(null);
    specificationLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    sybLayoutView.setOnClickListener(null);
    sybLayoutView = null;
    materialLayoutView.setOnClickListener(null);
    materialLayoutView = null;
    groupBuyMoreView.setOnClickListener(null);
    groupBuyMoreView = null;
    // Final detach; after this, the binder holds no reference to any view or to the fragment.
    userEvaluateMoreView.setOnClickListener(null);
    userEvaluateMoreView = null;
  }
}
