/*
 * Shows the result screen after a payment, a subscription request (payResultType 1) or a stock
 * allocation (payResultType 2). The mode comes from intent extras and cached values read in
 * getIntent, and it sets the title, tip text and button labels. Presenter callbacks then fill in
 * the payment details, a list of ads and a paged two-column grid of recommended goods. The calls
 * must run in a set order: initView creates adsAdapter, which initListener uses, and initListener
 * creates ipage, which initData uses. goHome and goOrder leave the screen, and destory clears the
 * cached order values for plain payments.
 */
package com.cynolor.app.pay.ui.payResult.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.AppExtHandle;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.util.OrderBuyUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.PaymentDialog;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.frame.utils.page.Page1;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.member.view.PayRecordDetailActivity;
import com.cynolor.app.pay.entity.request.PayRequest;
import com.cynolor.app.pay.entity.resp.PayDetail;
import com.cynolor.app.pay.ui.payResult.contract.IPayResultContract;
import com.cynolor.app.pay.ui.payResult.presenter.PayResultPresenter;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.HomeAdsAdapter;
import com.cynolor.app.store.adapter.HomeSubShopGoodAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.GiftReceive;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.SubscriptionDetailActivity;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 支付结果页
 */
@Route(path = "/bixuan/pay_result")
public class PayResultActivity extends BaseMVPActivity<PayResultPresenter> implements IPayResultContract.View {

    //支付结果类型
    private int payResultType;
    @BindView(R2.id.btn_home)
    TextView btnHome;
    @BindView(R2.id.layout_pay_detail)
    View layout_pay_detail;
    @BindView(R2.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R2.id.tv_pay_data)
    TextView tv_pay_data;
    @BindView(R2.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R2.id.btn_look_order)
    TextView btn_look_order;
    @BindView(R2.id.tv_tip)
    TextView tv_tip;
    @BindView(R2.id.tv_pay_tip)
    TextView tv_pay_tip;
    @BindView(R2.id.ads_list)
    RecyclerView mAdsList;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(R2.id.nes_view)
    NestedScrollView nesView;
    @BindView(R2.id.layout_rec_title)
    LinearLayout layoutRecTitle;
    @BindView(R2.id.recyclerView_rec)
    RecyclerView recyclerView_rec;
    @BindView(R2.id.layout_title)
    View layoutTitle;
    @BindView(R2.id.animation_view)
    LottieAnimationView animation_view;

    /**
     * Amount string: taken from the intent and, if blank, from the persistent cache.
     */
    private String total;
    private String orderNo;
    /**
     * Box order type: 0 is an ordinary order, and 1 or 2 route goOrder to the delivery page.
     */
    private int boxOrderType;
    private String tips;
    private Goods goods;
    // 支付订单类型
    @PayRequest.OrderType
    private int payOrderType;
    /**
     * Passed to the presenter's getPersonMy when payOrderType is 1.
     */
    int payMemberType;
    /**
     * {@link #payResultType}为申购时决定是否移除粘性事件
     */
    private boolean removeEvent = true;

    /**
     * @param context     context
     * @param outTradeNo  OUT_TRADE_NO
     * @param totalAmount TOTAL_AMOUNT
     */
    public static void start(Context context, String outTradeNo, String totalAmount) {
        // Passes boxOrderType 0, which goOrder treats as an ordinary order.
        start(context, outTradeNo, totalAmount, 0);
    }

    /**
     * @param context     context
     * @param outTradeNo  OUT_TRADE_NO
     * @param totalAmount TOTAL_AMOUNT
     * @param boxOrderType 专箱订单类型
     */
    public static void start(Context context, String outTradeNo, String totalAmount, int boxOrderType) {
        // pay_result_type is not put here, so getIntent defaults it to 3, the plain payment mode.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("out_trade_no", outTradeNo);
        intent.putExtra("total_amount", totalAmount);
        intent.putExtra("BSNL_box_order_type", boxOrderType);
        context.startActivity(intent);
    }

    /**
     * @param context context
     */
    public static void start(Context context, int payResultType, String goodsSkuId, String seriesId) {
        // No amount or order number is put here, so getIntent falls back to the cached order
        // values.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result_type", payResultType);
        intent.putExtra("BSNL_stock_id", goodsSkuId);
        intent.putExtra("BSNL_series_id", seriesId);
        context.startActivity(intent);
    }

    public static void start(Context context, int payResultType) {
        // The "-1" ids are only used when payResultType is 2, where goOrder forwards them to the
        // inventory detail route.
        start(context, payResultType, "-1", "-1");
    }

    @Override
    protected PayResultPresenter createPresenter() {
        return new PayResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar translucent and then pads the title bar by the status bar height,
        // so the title is not drawn under it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        BsnlStatusBarUtil.addBarHeigh(this, layoutTitle);


    }

    @Override
    protected void initView() {
        super.initView();
        // Cached tips are shown first; the subscription, allocation and box-type-1 branches below
        // overwrite them.
        if (!TextUtils.isEmpty(tips))
            tv_tip.setText(tips);
        // payOrderType is checked before payResultType, so a member purchase takes precedence over
        // any result type. A cached gift goods item switches the button to a two-line gift label
        // at a smaller text size.
        if (1 == payOrderType) {//会员购买
            mPresenter.getPersonMy(payMemberType);
            setMyTitle(R.string.pay_success);
            btn_look_order.setText(goods == null ? "会员中心" : "立即提货\n礼包券");
            btn_look_order.setTextSize(goods == null ? 14 : 12);
            btnHome.setText(R.string.pay_detail);
        } else if (payResultType == 1) {//申购
            btn_look_order.setText(R.string.str_go_subscribe_detail);
            setMyTitle(getString(R.string.subscribe_success));
            tv_tip.setText("快去联系您的审批人及时审批吧~");
        } else if (payResultType == 2) {
            btn_look_order.setText(R.string.str_go_allocated_detail);
            setMyTitle(getString(R.string.allocated_success));
            tv_tip.setText("您的云仓库存已扣减");
            btnHome.setText("返回云仓库存");
        } else {
            setMyTitle(R.string.pay_success);
            tv_pay_tip.setVisibility(View.VISIBLE);
            if (boxOrderType == 1) {
                btn_look_order.setText(R.string.str_go_subscribe_detail);
                setMyTitle(getString(R.string.subscribe_success));
                tv_tip.setText("快去联系您的朋友发起申购吧~");
            }
        }

        initAdsAdapter();

        // Two-column recommend grid with 6dp spacing in both directions.
        recyclerView_rec.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_rec.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
        recAdapter = new HomeSubShopGoodAdapter();
        recAdapter.setVolDisplayId(-1);
        recyclerView_rec.setAdapter(recAdapter);
        recAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This local goods hides the goods field inside the lambda; it is the clicked grid
            // item.
            Goods goods = (Goods) adapter.getData().get(position);
            goods.goGoodsDetailsActivity(this, "express_list", getMyTitle());

        });

    }

    @Override
    protected void getIntent(Intent intent) {
        // Defaults to 3 when the extra is absent, as with both order-number start overloads.
        payResultType = intent.getIntExtra("pay_result_type", 3);
        total = intent.getStringExtra("total_amount");
        orderNo = intent.getStringExtra("out_trade_no");
        boxOrderType = intent.getIntExtra("BSNL_box_order_type", 0);

        // Checked before the cache fallback, so isAipay is true only when the amount came from the
        // intent; onGetPayDetail passes it to getType to build the payment-method text.
        if (!TextUtils.isEmpty(total)) {
            isAipay = true;
        }
        if (StringUtil.isBlank(total))
            total = BsnlCacheSDK.getString("tag_cachepay");
        if (StringUtil.isBlank(orderNo))
            orderNo = BsnlCacheSDK.getString("tag_cacheorder");

        // Member and gift data are read from the temporary cache, not from the intent.
        payOrderType = BsnlCacheTemporarySDK.getTemporary("tag_temporary_cachepayOrderType", Integer.class);
        payMemberType = BsnlCacheTemporarySDK.getTemporary("tag_temporary_cachepayMemberType", Integer.class);
        tips = BsnlCacheTemporarySDK.getTemporary("tag_temporary_cachepay_tips", String.class);
        goods = BsnlCacheTemporarySDK.getTemporary("tag_temporary_cachepay_goods", Goods.class);

    }

    private HomeAdsAdapter adsAdapter;

    @Override
    protected void initListener() {

        // Ad taps open the banner target and also report the position to AppExtHandle.
        adsAdapter.setiItemClickListener((BaseRecycleViewAdapter.IItemClickListener<Goods>) (position, data) -> {
            Banner.bannerJump(this, data, "pay_success_ad", getString(R.string.pay_detail));
            AppExtHandle.ItemClick.onPayAd(data, position);
        });

        // Pull-to-refresh is disabled; only load-more is used, and it pages through ipage.
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onLoadingMore() {
                if (ipage != null)
                    ipage.loadPage(false);
            }
        });

        // Each page requests the "爆款" subject with the given page and size; onGetSubjectHot
        // receives the result and closes the load.
        ipage = new Page1() {
            @Override
            public void load(int page, int pageSize) {
                mPresenter.getSubjectHot(new SubjectRequestBody(pageSize, page, "爆款"));
            }
        };

        nesView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll below the top gives the title bar a white background with a dark back
                // icon and black text; returning to 0 restores the transparent bar with white icon
                // and text.
                if (scrollY > 0) {
                    layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(PayResultActivity.this, getResources().getColor(R.color.white), getAlpha(0));
                    // Guarded because btn_back and tv_title are not bound in this class and may be
                    // null.
                    if (btn_back != null && tv_title != null) {
                        btn_back.setImageResource(R.mipmap.ic_title_back);
                        tv_title.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    layoutTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setColor(PayResultActivity.this, getResources().getColor(R.color.transparent), getAlpha(0));
                    if (btn_back != null && tv_title != null) {
                        btn_back.setImageResource(R.mipmap.icon_back_white);
                        tv_title.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
    }

    Page1 ipage;

    @Override
    protected void initData() {
        // Only non-member orders load details or ads. Plain payment with an order number gets ads
        // from the detail response's marketing_list; otherwise they are fetched separately. For
        // example, start(context, 1) gives payResultType 1, so getAdsList is called.
        if (payOrderType == 0) {
            if (!TextUtils.isEmpty(orderNo) && payResultType == 3) {
                //获取需要显示的信息
                mPresenter.onGetPayDetail(orderNo);
                SensorsOrderDetailUtils.onPayBxSensorsTrack(orderNo);
            } else {
                mPresenter.getAdsList();
            }
        }
        // The first recommend page loads in every mode; ipage must already exist from
        // initListener.
        ipage.loadPage(true);

    }


    private void initAdsAdapter() {
        adsAdapter = new HomeAdsAdapter();
        mAdsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdsList.setItemAnimator(new DefaultItemAnimator());
        mAdsList.setAdapter(adsAdapter);

    }


    @Override
    public void onGetPayDetail(boolean success, PayDetail data) {
        if (success) {
            if (data != null) {
                // If pay_result is null, the detail texts and the look-order button stay as they
                // were. A non-empty image url starts the gift-receive request that leads to
                // paymentDialog.
                if (data.pay_result != null) {
                    tv_order_no.setText(data.pay_result.getOrderId());
                    tv_pay_data.setText(data.pay_result.getPayTime());
                    tv_pay_way.setText(data.pay_result.getType(context, isAipay));
                    btn_look_order.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.pay_result.getImageUrl())) {
                        mPresenter.onGetGiftReceive();
                    }
                }
                // Ads are replaced only by a non-empty list, so an empty marketing_list keeps the
                // current ads.
                if (!CollectionUtil.isEmptyOrNull(data.marketing_list)) {
                    adsAdapter.updateSource(data.marketing_list);
                }
            }
        }
    }

    @Override
    public void onGetAdsList(boolean success, List<Goods> data) {
        if (success) {
            if (data != null) adsAdapter.updateSource(data);
        }
    }

    private HomeSubShopGoodAdapter recAdapter;

    @Override
    public void onGiftReceive(boolean success, GiftReceive data) {
        if (success) {
            if (data != null) {
                paymentDialog(data);
            }
        }
    }

    @Override
    public void onGetSubjectHot(boolean success, SubjectInfo afterAdResponse, String msg) {
        if (success) {
            // Each successful page is appended to the grid. A failed page hides the recommend
            // title even if earlier pages are showing.
            recAdapter.addData(afterAdResponse.goods_list);
            layoutRecTitle.setVisibility(View.VISIBLE);
        } else {
            layoutRecTitle.setVisibility(View.GONE);
        }


        if (ipage != null)
            ipage.finishLoad(success);


        refreshLayout.finisLoad(success);
        // A page of 10 or more goods leaves load-more enabled; fewer, for example 7, or a null
        // list marks no more data.
        if (afterAdResponse != null && afterAdResponse.goods_list != null && afterAdResponse.goods_list.size() >= 10) {
            refreshLayout.setEnableNoMoreData(false);
        } else {
            refreshLayout.setEnableNoMoreData(true);
        }

    }

    /**
     * 支付成功弹框
     */
    public void paymentDialog(GiftReceive result) {
        if (result == null) {
            return;
        }
        PaymentDialog dialog = new PaymentDialog(context);

        // The four images load into the dialog's background and three option views, looked up by
        // id.
        Glide.with(this).load(result.popupBackgroundImg).into((ImageView) dialog.findViewById(R.id.iv_bg));
        Glide.with(this).load(result.popupSignImg).into((ImageView) dialog.findViewById(R.id.iv_one));
        Glide.with(this).load(result.popupCouponImg).into((ImageView) dialog.findViewById(R.id.iv_two));
        Glide.with(this).load(result.popupShareImg).into((ImageView) dialog.findViewById(R.id.iv_three));
        dialog.setOnClickListener(new PaymentDialog.OnDialogClick() {
            @Override
            public void onClick(int position) {
                // 0 opens the sign-in link, 1 the coupon list and 2 the share sheet. The dialog is
                // dismissed only for 1, or for 0 when the link is non-empty; sharing leaves it
                // open.
                switch (position) {
                    case 0: //签到礼
                        if (!TextUtils.isEmpty(result.signSkipUrl)) {
                            ArouterUtils.goToWebView(context, "", result.signSkipUrl, true, false, fromPage, true);
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShort("链接为空");
                        }
                        break;
                    case 1:
                        ArouterUtils.isVaildUrl(PayResultActivity.this, "/bixuan/my_coupon_list", null);
                        dialog.dismiss();
                        break;
                    case 2:
                        if (result.shareResponse != null) {
                            ShareDialog.Builder(context).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(result.shareResponse).show();
                        } else {
                            ToastUtils.showShort("分享信息为空");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAdClose() {
                // Closing the dialog only sends a tracking event.
                BXSensorsDataSDK.Click.onHomePopClose();
            }
        });

        dialog.show();
    }


    @OnClick(R2.id.btn_home)
    public void goHome() {
        // A member purchase goes to the payment record detail and closes this screen.
        if (1 == payOrderType) {//个人购买会员
            PayRecordDetailActivity.start(context, orderNo);
            finish();
            return;
        }
        // Allocation mode just closes, matching its "返回云仓库存" label.
        if (payResultType == 2) {
            finish();
            return;
        }
        // Any other mode returns to the home activity with CLEAR_TOP; this screen is not finished
        // explicitly here.
        Intent intent = new Intent(context, HomeV5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @OnClick(R2.id.btn_look_order)
    public void goOrder() {
        if (1 == payOrderType) {//会员

            // With gift goods, the order flow starts and the method returns early, so this screen
            // stays open.
            if (goods != null) {
                OrderBuyUtils.startOrder(this, goods);
                return;
            } else {
                MemberCenterActivity.start(getContext());
            }

        } else if (payResultType == 1) {
            // Tells destory to keep the sticky SubscribeGoodsInfo event for the subscription
            // detail screen.
            removeEvent = false;
            SubscriptionDetailActivity.start(this);
        } else if (payResultType == 2) {//调拨库存
            //跳转到调拨详情
            ARouter.getInstance().build("/bixuan/inventoryDetail")
                    .withString("BSNL_stock_id", getIntent().getStringExtra("BSNL_stock_id"))
                    .withString("BSNL_series_id", getIntent().getStringExtra("BSNL_series_id"))

                    .navigation();
        } else {
            // Box types 1 and 2 open the delivery page, and every other value, including 0, opens
            // the ordinary order detail.
            switch (boxOrderType) {
                case 1: //模式一
                case 2://模式二
                    DeliveryPageActivity.startOrderDetail(context, orderNo, boxOrderType);
                    break;
                default:
                    //普通订单
                    OrderDetailActivity.startOrderDetail(context, orderNo, boxOrderType);
                    break;
            }
        }
        // Reached by every branch except the gift-goods return.
        finish();
    }


    @Override
    protected void destory() {
        super.destory();
        // The cached amount and order number are cleared only in plain payment mode.
        if (payResultType == 3) {
            BsnlCacheSDK.remove("tag_cachepay");
            BsnlCacheSDK.remove("tag_cacheorder");
        }
        // The sticky event is removed unless goOrder opened the subscription detail screen.
        if (payResultType == 1 && removeEvent)
            RxBus.getDefault().removeStickyEvent(SubscribeGoodsInfo.class);
    }

    /**
     * Set in getIntent when total_amount came from the intent.
     */
    boolean isAipay = false;
}
