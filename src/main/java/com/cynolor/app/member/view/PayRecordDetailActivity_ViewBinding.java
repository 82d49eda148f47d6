/*
 * Finds each view of the detail screen under a root view, stores it in the matching activity field
 * and connects four views to their click handlers. Click listeners are debounced, so rapid repeat
 * taps are filtered before the handler runs. The clickable views are also kept in this object, so
 * unbind can remove their listeners after it has cleared the activity fields. unbind can run only
 * once.
 */
package com.cynolor.app.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayRecordDetailActivity_ViewBinding implements Unbinder {
  private PayRecordDetailActivity target;

  private View ivImgClickView;
  private View tvGoodsBuyClickView;
  private View rlDonateVipClickView;
  private View tvServiceClickView;

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target) {
    // With only the activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordDetailActivity_ViewBinding(final PayRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // layout is bound as a plain View because it is only used as the root for load-state
    // switching.
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_order_no = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_no, "field 'tv_pay_order_no'", TextView.class);
    target.tv_member_type = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tv_member_type'", TextView.class);
    target.tv_member_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_member_expire_time, "field 'tv_member_expire_time'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Views that are both a field and a click target are found once, then cast. The description
    // names both, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClickGoodsDetail'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoodsDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tv_goods_buy' and method 'onClickBuy'");
    target.tv_goods_buy = Utils.castView(view, R.id.tv_goods_buy, "field 'tv_goods_buy'", TextView.class);
    tvGoodsBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    target.tv_vip_num = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tv_vip_num'", TextView.class);
    target.layout_goods = Utils.findRequiredView(source, R.id.layout_goods, "field 'layout_goods'");
    view = Utils.findRequiredView(source, R.id.rl_donate_vip, "field 'rl_donate_vip' and method 'onClickVip'");
    target.rl_donate_vip = Utils.castView(view, R.id.rl_donate_vip, "field 'rl_donate_vip'", RelativeLayout.class);
    rlDonateVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVip();
      }
    });
    // tv_service is only a click target and has no field, so only its listener is kept.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClickService'");
    tvServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_2 = null;
    target.tv_price = null;
    target.tv_status = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
    target.tv_pay_order_no = null;
    target.tv_member_type = null;
    target.tv_member_expire_time = null;
    target.tv_tips = null;
    target.tv_goods_title = null;
    target.tv_time = null;
    target.iv_img = null;
    target.tv_goods_buy = null;
    target.tv_vip_num = null;
    target.layout_goods = null;
    target.rl_donate_vip = null;

    // Listeners are removed through the saved click views, because the activity fields were just
    // set to null and tv_service never had a field.
    ivImgClickView.setOnClickListener(null);
    ivImgClickView = null;
    tvGoodsBuyClickView.setOnClickListener(null);
    tvGoodsBuyClickView = null;
    rlDonateVipClickView.setOnClickListener(null);
    rlDonateVipClickView = null;
    tvServiceClickView.setOnClickListener(null);
    tvServiceClickView = null;
  }
}
