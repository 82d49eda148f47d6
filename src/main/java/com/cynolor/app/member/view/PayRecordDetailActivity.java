/*
 * Shows one purchase record, looked up by the order number passed in the intent. The order number
 * is read in getIntent and then passed to the presenter in initData, and again on every retry. The
 * presenter answers with setData or setError, which switch the load-state overlay on layout_2 that
 * initListener registers, so that registration has to happen before any result arrives. setData
 * fills the views and keeps couponState, mGoods and orderId. The buy, goods-image and donate-row
 * click handlers read these later, so until data arrives a buy or image tap does nothing.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.OrderBuyUtils;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.member.bean.PayRecordDetailBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.member.contract.IPayRecordDetailContract;
import com.cynolor.app.member.presenter.PayRecordDetailPresenter;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.math.BigDecimal;

public class PayRecordDetailActivity extends BaseMVPActivity<PayRecordDetailPresenter> implements IPayRecordDetailContract.View {

    /**
     * Used by both start and getIntent as the intent key, so the two always agree.
     */
    public static final String EXTRA_ORDER_NO = "orderNo";
    @BindView(R2.id.layout)
    View layout_2;
    @BindView(R2.id.tv_price)
    TextView tv_price;
    @BindView(R2.id.tv_status)
    TextView tv_status;
    @BindView(R2.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R2.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R2.id.tv_pay_order_no)
    TextView tv_pay_order_no;
    @BindView(R2.id.tv_member_type)
    TextView tv_member_type;
    @BindView(R2.id.tv_member_expire_time)
    TextView tv_member_expire_time;
    @BindView(R2.id.tv_tips)
    TextView tv_tips;
    @BindView(R2.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.iv_img)
    ImageView iv_img;
    @BindView(R2.id.tv_goods_buy)
    TextView tv_goods_buy;
    @BindView(R2.id.tv_vip_num)
    TextView tv_vip_num;
    @BindView(R2.id.rl_donate_vip)
    RelativeLayout rl_donate_vip;
    @BindView(R2.id.layout_goods)
    View layout_goods;

    private String orderNo;

    /**
     * Holds the last coupon state from setData; onClickBuy branches on it, and while it is null a
     * tap does nothing.
     */
    private String couponState;

    /**
     * Null when the record has no linked goods; onClickBuy and onClickGoodsDetail both check for
     * this.
     */
    Goods mGoods;
    /**
     * Order id used by the view-order branch of onClickBuy.
     */
    private String orderId;

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, PayRecordDetailActivity.class);
        starter.putExtra(EXTRA_ORDER_NO, orderNo);
        context.startActivity(starter);
    }

    @Override
    protected PayRecordDetailPresenter createPresenter() {
        return new PayRecordDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // Without the extra this is null, and the null is passed on to the presenter as is.
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("购买详情");
    }

    @Override
    protected void initListener() {
        // Wraps layout_2 so the loading, error and success states replace it. A retry shows the
        // loading state and asks for the same orderNo again.
        loadService = LoadSir.getDefault().register(layout_2, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getData(orderNo);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(orderNo);
    }

    @Override
    public void setData(PayRecordDetailBean bean) {
        loadService.showSuccess();
        // Pay price cut to two decimals with ROUND_DOWN, e.g. 19.999 is shown as ¥19.99, not
        // rounded up to ¥20.00. getPayPrice must not be null here.
        tv_price.setText("¥" + bean.getPayPrice().setScale(2, BigDecimal.ROUND_DOWN).toString());
        tv_status.setText(MemberText.getPayStatusText(bean.getOrderStatus()));
        tv_pay_type.setText(MemberText.getPayTypeText(bean.getPayType()));
        tv_pay_time.setText(DataUtil.getTimeStr(bean.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        tv_pay_order_no.setText(bean.getPayNo());
        tv_member_type.setText(MemberText.getMemberTypeText(bean.getCardType()));
        tv_member_expire_time.setText(MemberText.getExpireTimeText(bean.getMemberTimeUnit(), bean.getMemberTime()));
        // The tip text is always filled in, but whether it shows is decided below from the goods
        // and the coupon state.
        tv_tips.setText(String.format(context.getResources().getString(R.string.pay_record_take_goods_tips), MemberText.getMemberTypeText(bean.getCardType())));
        mGoods = bean.getGoods();
        // With no linked goods, both the tips and the goods block are hidden.
        if (mGoods == null) {
            tv_tips.setVisibility(View.GONE);
            layout_goods.setVisibility(View.GONE);
        } else {
            // Tips show only for the two not-yet-used coupon states; for any other state the tips
            // view keeps whatever visibility it already had.
            if ("COUPON_STATE_WAITING_FOR_USED".equals(bean.getCouponState()) || "COUPON_STATE_NOT_USED".equals(bean.getCouponState())) {
                tv_tips.setVisibility(View.VISIBLE);
            }
            layout_goods.setVisibility(View.VISIBLE);
            // An empty title or picture leaves that view as it was instead of clearing it.
            if (!TextUtils.isEmpty(mGoods.title)) {
                tv_goods_title.setText(mGoods.title);
            }

            if (!TextUtils.isEmpty(mGoods.pic)) {
                GlideUtils.loadImage(this, iv_img, mGoods.pic, R.mipmap.default_logo);
            }
        }
        // The coupon period is set whether or not goods are linked.
        tv_time.setText(DataUtil.getDateByEN3(bean.getCouponStartTime()) + "-" + DataUtil.getDateByEN3(bean.getCouponEndTime()));
        couponState = bean.getCouponState();
        // The two not-used states get the first label, the used state gets the view-order label,
        // and any other value, including null, gets the grey label. The same string checks decide
        // the branch in onClickBuy.
        if ("COUPON_STATE_WAITING_FOR_USED".equals(bean.getCouponState()) || "COUPON_STATE_NOT_USED".equals(bean.getCouponState())) {//待使用  1.立即提货 2.无商品关联
            tv_goods_buy.setText("立即提货");
            tv_goods_buy.setBackground(getResources().getDrawable(R.drawable.bg_black_1));
        } else if ("COUPON_STATE_USED".equals(bean.getCouponState())) {//已使用
            tv_goods_buy.setText("查看订单");
            tv_goods_buy.setBackground(getResources().getDrawable(R.drawable.bg_black_1));
        } else {
            tv_goods_buy.setText("已过期");
            tv_goods_buy.setBackground(getResources().getDrawable(R.drawable.bg_btn_grey));
        }
        tv_vip_num.setText(bean.getGivingVipCardNum()+"张");
        orderId = bean.getOrderId();
        // The donate row shows only for the DIAMOND card type and is hidden for every other type.
        if (IMemberType.IType.DIAMOND == bean.getCardType()) {
            rl_donate_vip.setVisibility(View.VISIBLE);
        }else {
            rl_donate_vip.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_service)
    public void onClickService() {
        ArouterUtils.goToWebView(getContext(), getString(R.string.service_center),
                EnvConfig.H5.getServerCenter(), false, false, "home_my", true);
    }

    @OnClick(R2.id.tv_goods_buy)
    public void onClickBuy() {
        // Not-used states start an order for the linked goods, or open the member center when
        // there are none. The used state opens the order by orderId. Any other state does nothing,
        // which matches the grey label.
        if ("COUPON_STATE_WAITING_FOR_USED".equals(couponState) || "COUPON_STATE_NOT_USED".equals(couponState)) {//立即提货
            if (mGoods != null) {
                OrderBuyUtils.startOrder(this, mGoods);
            } else {
                MemberCenterActivity.start(getContext());
            }
        } else if ("COUPON_STATE_USED".equals(couponState)) {//查看订单
            OrderDetailActivity.startOrderDetail(this, orderId);
        }
    }

    @OnClick(R2.id.rl_donate_vip)
    public void onClickVip() {
        startActivity(MyVipMemberActivity.class);
    }

    @OnClick(R2.id.iv_img)
    public void onClickGoodsDetail(){
        if (mGoods != null) {
            // fromPage and scFromPage are not set in this class and are passed through unchanged.
            mGoods.goGoodsDetailsActivity(getContext(),fromPage,scFromPage);
        }
    }

    @Override
    public void setError(String message) {
        // The message is not shown; the error state's retry goes through the reload listener from
        // initListener.
        loadService.showCallback(ErrorCallback.class);
    }


}
