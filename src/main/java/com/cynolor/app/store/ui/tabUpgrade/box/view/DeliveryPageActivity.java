/*
 * Runs a checkout and order-detail screen in one of three modes chosen by orderDetailType: ADD
 * settles a cart described by the skuList JSON, ADD_H5 settles from an order item list plus a
 * receiver address, and SHOW displays an existing order looked up by orderNo. Each mode asks the
 * presenter for data, and the matching view callback (showOrderSettle, showOrderSettleN,
 * showOrderDetail) rebuilds the row list of LayoutWrapper objects and a fresh adapter, then wires
 * row clicks to address, coupon, red-packet, invoice, refund and express screens. RxBus events for
 * address picks, payment results, bills and refunds re-run settlement or reload the detail.
 * Placing an order opens the pay dialog, and once it closes the screen switches itself to SHOW and
 * reloads. For an unpaid order a one-second countdown ticks the status row until it expires and
 * the detail is reloaded.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IStatus;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.EInvoiceDialog;
import com.cynolor.app.base.widget.dialog.RefundsListDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.dialog.box.SubscribeGuideDialog;
import com.cynolor.app.base.widget.guideview.GuideviewUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.pay.PayDialog;
import com.cynolor.app.pay.sdk.UnionPayImpl;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.CouponListAdapter;
import com.cynolor.app.store.adapter.DeliveryPageOrderRecyclerViewAdapter;
import com.cynolor.app.store.adapter.HongbaoListAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.data.OrderBuildUtil;
import com.cynolor.app.store.entity.data.OrderDetailUtil;
import com.cynolor.app.store.entity.data.OrderNBuildUtil;
import com.cynolor.app.store.entity.requ.OrderAddRequestBody;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.EInvoiceSetting;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.HongbaoItem;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.goods.OrderSettleRequestN;
import com.cynolor.app.store.entity.resp.h5.OrderItemList;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.entity.rxbus.AddressBus;
import com.cynolor.app.store.entity.rxbus.BillBus;
import com.cynolor.app.store.entity.rxbus.GoodsDetailsBus;
import com.cynolor.app.store.entity.rxbus.OrderRefundsStatusBus;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.entity.viewHolder.OrderListRefundsViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.BaseShopViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderExpress;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.groupBuying.view.InviteGroupBuyingActivity;
import com.cynolor.app.store.ui.order.action.view.ExpressActivity;
import com.cynolor.app.store.ui.order.action.view.OpenInvoiceActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsMoneyGoodsActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsOnlyMoneyActivity;
import com.cynolor.app.store.ui.refunds.view.SelectRefundTypeActivity;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryPageContract;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.DeliveryPagePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 结算
 */
@Deprecated
public class DeliveryPageActivity extends BaseMVPActivity<DeliveryPagePresenter> implements IDeliveryPageContract.View {

    @BindView(R.id.rv_order_detail)
    public RecyclerView rv_order_detail;
    @BindView(R.id.btn_eval)
    public Button btn_eval;
    @BindView(R.id.btn_forbid)
    public Button btn_forbid;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;
    /**
     * Hidden by showPriceCount when both the goods count and the price are zero, and shown with
     * both values otherwise.
     */
    @BindView(R.id.layout_price)
    public View layout_price;//计入项
    @BindView(R.id.tv_all_goods_count)
    public TextView tv_all_goods_count;
    @BindView(R.id.tv_all_price)
    public TextView tv_all_price;
    @BindView(R.id.layout_bottom)
    public View layout_bottom;//底部结算项
    @BindView(R.id.layout_action)
    public View layout_action;//底部结算项
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;//底部结算项
    @BindView(R.id.btn_action)
    public Button btn_action;//底部结算项
    @BindView(R.id.btn_openEInvoice)
    public Button btn_openEInvoice;

    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.layout_look)
    View layout_look;


    /**
     * Mode selector read from the start intent; showOrderDetail and the pay and password dialog
     * close handlers overwrite it with SHOW, which changes what the bottom button, resume logic
     * and the LoadSir retry do.
     */
    public int orderDetailType;
    /**
     * Stays -1 unless the first skuList entry carries from_type; values 19 and 22 turn coupons
     * off, 11 adds an orderType to the invoice map, and the value is handed to the pay dialog.
     */
    private int fromType = -1;//来源
    /**
     * Set from the first skuList entry: true only when bonus_gift_id is present and non-empty,
     * then passed into OrderBuildUtil.buildDelivery on every settlement.
     */
    private boolean isGiftType = false;

    public String orderNo;
    public String messageId;
    /**
     * Formatted price string written by showPriceCount; the pay dialog and PayResultActivity both
     * receive this text rather than the raw number.
     */
    public String total = "";
    /**
     * Copied from the loaded order detail after the 1-to-7 adjustment; onBackPressed shows the
     * leave-payment dialog only while it equals 1.
     */
    public int orderStatus;
    /**
     * Seconds left to pay; the countdown tick refreshes it only while the leave dialog is open, so
     * getCountText shows the live remainder there.
     */
    public long orderCountDownTime;
    public Address receiver_address;
    /**
     * Set in onStop and consumed once in onResume, so the missing-address reminder only appears
     * when returning from another screen.
     */
    boolean isSettleStop;
    /**
     * Set when the pay dialog reports clickMicPay; onResume then reloads the order detail once in
     * SHOW mode and clears it.
     */
    boolean isMicPayStop;
    /**
     * Guards the countdown completion handler so the status event and detail reload run once per
     * countdown; cleared after the first completion.
     */
    boolean isNotifyCancel = false;
    DeliveryPageOrderRecyclerViewAdapter adapter;
    /**
     * Rows currently shown; replaced wholesale by each settle or detail callback and handed to a
     * new adapter, so row indexes from older lists must not be reused.
     */
    List<LayoutWrapper> list = new ArrayList<>();
    /**
     * JSON array of SettlementRequestBody entries sent as the shopping list; skuCodeBuild,
     * updateChangeNum, checkNumberChange and cleanForbindGoodsAndRefresh each parse it, edit it
     * and write it back.
     */
    public String skuList;
    public List<OrderItemList> order_item_list;
    /**
     * Selected shipping address id for ADD mode; the settle response fills it when it carries an
     * address, clearAddress empties it, and placing an order is refused while it is empty.
     */
    public String addrssId;
    public String couponId;
    public String hongbaoId;

    /**
     * Buyer remark typed into the settlement list; sent as the remark on both order request bodies
     * and on ADD_H5 settlement.
     */
    public String message = "";

    CouponListAdapter couponAdapter;
    CommonPopupWindow couponListDialog;
    /**
     * Coupon list kept across settlements so that a response with no coupon_list can still show
     * the last known coupons.
     */
    List<CouponItem> couponList = new ArrayList<>();
    private String selectCouponStr;
    HongbaoListAdapter hongbaoAdapter;
    CommonPopupWindow hongbaoListDialog;
    /**
     * Cached invoice hint row (type 17) created in onEinvoiceSetting; later rebuilds insert it
     * right after the first type 5 row instead of asking for the invoice setting again.
     */
    LayoutWrapper layoutWrapperEInvoice;
    /**
     * Coupon mode for settlement; its set value is sent by startSettleInAct and its disable()
     * result goes to OrderNBuildUtil. Picking a coupon or changing a quantity sets ABLE, while
     * cleanCoupon and several entry conditions set DISABLE.
     */
    private OrderDetailActivity.FunctionSet is_used_coupon = OrderDetailActivity.FunctionSet.ABLE;//是否使用优惠券
    OrderBuildUtil orderBuildUtil;
    OrderNBuildUtil orderNBuildUtil;
    PayDialog payDialog;
    private ShowPasswordView showPasswordView;
    RefundsListDialog refundsListDialog;
    AlertDialogV5 cancleDialog;
    /**
     * Countdown source built in showOrderDetail; countDownDisposable holds its subscription so
     * onDestroy and the next detail load can stop it.
     */
    Flowable flowable;
    EInvoiceDialog eInvoiceDialog;
    /**
     * Text shown in the invoice row; user choices in the invoice dialog set it and
     * onEinvoiceSetting keeps it when invoices are enabled.
     */
    String eInvoiceToast;
    /**
     * Invoice request fields assembled by saveMapAndPersonInfo; it stays null until the user picks
     * an invoice option and is passed as-is to addOrder and addOrderN.
     */
    private Map einvoiceMap;
    public String liveId;//专场liveID
    public String anchorinviteCode;//主持人inviteCode
    private int boxOrderType;//盲盒类型

    //展示拼团
    private String groupId;
    private String groupBuyingId;
    /**
     * Set by updateChangeNum before a quantity-driven settle; checkNumberChange only rolls the
     * quantity back while it is true and then clears it.
     */
    private boolean numChange;
    /*** 仓储相关 **/
    private String stockSkuCode;
    private String stockGoodsId;
    /**
     * Sku codes reported as unavailable by failed order attempts; it only grows, and every rebuild
     * checks the new row list against it.
     */
    private List<String> saleOutList = new ArrayList<>();

    //标题栏背景随列表滚动渐变
    private int overallYScroll = 0;
    /**
     * Fade distance in pixels; -1 means unset, and the first scroll event sets it to 150.
     */
    public int height = -1;
    Drawable drawable_2 = null;

    /**
     * Starts ADD mode. The tracking click is only sent when goods is non-null, and the live id and
     * anchor invite code extras are null when no live session is active, so getIntent stores null
     * for them.
     */
    public static void startOrder(Context context, String skuList, String couponId, String addressId, String from_page, Goods goods, String firstseat, String preseat, int new_box_order_type) {
        if (goods != null) {
            CollectionAPI.Click.onBuy(from_page, "goods_detail_purchase", "settlement_detail", goods);
        }
        Intent intent = new Intent(context, DeliveryPageActivity.class);
        intent.putExtra("BSNL_sku_list", skuList);
        intent.putExtra("BSNL_coupon_id", couponId);
        intent.putExtra("BSNL_address_id", addressId);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.ADD);
        intent.putExtra("BSNL_from_page", from_page);
        intent.putExtra("BSNL_firstseat", firstseat);
        intent.putExtra("BSNL_preseat", preseat);
        intent.putExtra("BSNL_liveId", LiveDataUtils.isLive() ? LiveDataUtils.getInstance().getBean().getId() : null);
        intent.putExtra("BSNL_anchorinviteCode", LiveDataUtils.isLive() ? LiveDataUtils.getInstance().getBean().getAnchorinviteCode() : null);
        intent.putExtra("BSNL_box_order_type", new_box_order_type);//盲盒类型
        context.startActivity(intent);
    }

    /**
     * Same as the full overload with a fixed preseat label.
     */
    public static void startOrder(Context context, String skuList, String couponId, String addressId, String from_page, Goods goods, String firstseat, int new_box_order_type) {
        startOrder(context, skuList, couponId, addressId, from_page, goods, firstseat, "商品详情", new_box_order_type);
    }

    /**
     * Starts SHOW mode for an existing order; no sku list is passed, so initOrderView goes
     * straight to loading the order detail.
     */
    public static void startOrderDetail(Context context, String orderNo, int new_box_order_type) {
        Intent intent = new Intent(context, DeliveryPageActivity.class);
        intent.putExtra("BSNL_order_id", orderNo);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
        intent.putExtra("BSNL_box_order_type", new_box_order_type);//盲盒类型
        context.startActivity(intent);
    }

    /**
     * Each field is only overwritten when its extra is present, so missing extras leave the field
     * defaults (for example fromType -1 and boxOrderType 0).
     */
    @Override
    protected void getIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("BSNL_sku_list")) {
                skuList = intent.getStringExtra("BSNL_sku_list");
            }
            if (intent.hasExtra("BSNL_coupon_id")) {
                couponId = intent.getStringExtra("BSNL_coupon_id");
            }
            if (intent.hasExtra("BSNL_address_id")) {
                addrssId = intent.getStringExtra("BSNL_address_id");
            }
            if (intent.hasExtra("BSNL_order_id")) {
                orderNo = intent.getStringExtra("BSNL_order_id");
            }
            if (intent.hasExtra("BSNL_order_detail")) {
                // The ADD default only applies when the extra exists but cannot be read as an int;
                // without the extra orderDetailType stays 0.
                orderDetailType = intent.getIntExtra("BSNL_order_detail", IType.OrderDetail.ADD);
            }
            if (intent.hasExtra("BSNL_from_page")) {
                fromPage = intent.getStringExtra("BSNL_from_page");
            }
            if (intent.hasExtra("BSNL_message_id")) {
                messageId = intent.getStringExtra("BSNL_message_id");
            }
            if (intent.hasExtra("BSNL_firstseat")) {
                firstSeat = intent.getStringExtra("BSNL_firstseat");
            }
            if (intent.hasExtra("BSNL_preseat")) {
                preseat = intent.getStringExtra("BSNL_preseat");
            }
            if (intent.hasExtra("BSNL_order_item_list")) {
                order_item_list = (List<OrderItemList>) intent.getSerializableExtra("BSNL_order_item_list");
            }
            if (intent.hasExtra("BSNL_receiver_address")) {
                receiver_address = (Address) intent.getSerializableExtra("BSNL_receiver_address");
            }
            if (intent.hasExtra("BSNL_liveId")) {
                liveId = intent.getStringExtra("BSNL_liveId");
            }
            if (intent.hasExtra("BSNL_anchorinviteCode")) {
                anchorinviteCode = intent.getStringExtra("BSNL_anchorinviteCode");
            }
            if (intent.hasExtra("BSNL_box_order_type")) {
                // As above, 2 is used only for a present extra that is not an int; a missing extra
                // leaves boxOrderType at 0.
                boxOrderType = intent.getIntExtra("BSNL_box_order_type", 2);//盲盒类型
            }
        }
    }

    @Override
    protected DeliveryPagePresenter createPresenter() {
        return new DeliveryPagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_page;
    }

    /**
     * Makes the status bar translucent with dark icons, then pads the title bar by the status bar
     * height so the title is not drawn under it.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        BsnlStatusBarUtil.addBarHeigh(this, layout_title);
    }

    @Override
    protected void initView() {
        super.initView();
        // Default item animations are switched off for the order list; showOrderDetail also
        // disables change animations separately.
        RecycleViewUtil.closeDefaultAnimator(rv_order_detail);
        if (btn_back != null) {
            btn_back.setOnClickListener(v -> onBackPressed());
        }
        initOrderView();
        // LoadSir wraps the order list; its retry re-issues the same request as the current mode
        // (settle, settle N or detail), and the empty state uses the order-detail empty layout.
        loadService = LoadSir.getDefault().register(findViewById(R.id.rv_order_detail), view -> {
            if (orderDetailType == IType.OrderDetail.ADD) {
                startSettleInAct();
            } else if (orderDetailType == IType.OrderDetail.ADD_H5) {
                startSettleNInAct();
            } else {
                mPresenter.getOrderDetail(orderNo);
            }
        }).setCallBack(EmptyCallback.class, EmptyCallback::setOrderDetailEmpty);

        rv_order_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Height is fixed lazily on the first scroll, and the drawable is also fetched
                // lazily, so both exist before the alpha math below.
                if (height == -1) {
                    height = 150;
                }
                if (drawable_2 == null) {
                    drawable_2 = ContextCompat.getDrawable(context, R.drawable.btn_bg_round_detail_top);
                }
                // Running total of dy, so it tracks vertical scroll.
                overallYScroll = overallYScroll + dy;
                if (overallYScroll <= 0) {
                    drawable_2.setAlpha(255);
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    // Linear fade: with height 150 and overallYScroll 75, alpha = 255 - 75 / 150 *
                    // 255 = 127.5, cast to 127; at 150 or more it is clamped to 0 by the else
                    // branch.
                    float alpha = 255 - (float) overallYScroll / height * 255;
                    drawable_2.setAlpha((int) alpha);
                } else {
                    drawable_2.setAlpha(0);
                }
            }
        });
        // A message id from the intent triggers a message detail request, answered in
        // onGetMessageDetail.
        if (!StringUtil.isBlank(messageId)) {
            mPresenter.getMessageDetail(messageId);
        }

    }

    /**
     * Sets up the current mode and fires its first request; it is also re-entered from the pay and
     * password dialog close handlers after orderDetailType has been switched to SHOW, which then
     * takes the detail branch.
     */
    public void initOrderView() {
        if (orderDetailType == IType.OrderDetail.ADD) {
            if (!TextUtils.isEmpty(skuList)) {
                // The raw sku list is cached before skuCodeBuild rewrites pack sku codes.
                BsnlCacheSDK.put("BSNL_sku_list", skuList);
                try {
                    JSONArray jsonArray = new JSONArray(skuList);
                    // Only the first entry is read; an empty array makes getJSONObject throw
                    // JSONException, which is caught, so the flags keep their defaults and
                    // settlement still starts.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (jsonObject != null) {
                        if (jsonObject.has("from_type")) {
                            fromType = jsonObject.getInt("from_type");
                        }

                        if (jsonObject.has("group_id")) {
                            groupId = jsonObject.getString("group_id");
                            // A non-blank group id is cached so the group-buying flow can read it;
                            // addOrderFail also passes it to InviteGroupBuyingActivity.
                            if (!com.cynolor.app.base.util.StringUtil.isBlank(groupId)) {
                                BsnlCacheSDK.put("tag_cachegroup_id", groupId);
                            }
                        }

                        if (jsonObject.has("group_buying_id")) {
                            groupBuyingId = jsonObject.getString("group_buying_id");
                        }

                        if (jsonObject.has("bonus_gift_id")){
                            if (!TextUtils.isEmpty(jsonObject.getString("bonus_gift_id"))){
                                isGiftType = true;
                            }else{
                                isGiftType = false;
                            }
                        }

                        // Any one of these three checks sets DISABLE and none sets it back, so a
                        // disabling live session or from_type 19 or 22 all turn coupons off.
                        if (LiveDataUtils.isDisableCoupon()) {
                            is_used_coupon = OrderDetailActivity.FunctionSet.DISABLE;
                        }

                        if (fromType == 19) {
                            is_used_coupon = OrderDetailActivity.FunctionSet.DISABLE;
                        }

                        if (fromType == 22) {
                            is_used_coupon = OrderDetailActivity.FunctionSet.DISABLE;
                        }
                    }
                    // The stock fields are read outside the null check; getJSONObject either
                    // returns an object or throws, so jsonObject is non-null here.
                    if (jsonObject.has("stock_sku_code")) {
                        stockSkuCode = jsonObject.getString("stock_sku_code");
                    }
                    if (jsonObject.has("stock_goods_id")) {
                        stockGoodsId = jsonObject.getString("stock_goods_id");
                    }
                    // Pack sku codes are built before the first settlement so that updateChangeNum
                    // and checkNumberChange can match entries by sku_code.
                    skuCodeBuild();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Settlement starts even when skuList is empty or could not be parsed.
            startSettleInAct();
        } else if (orderDetailType == IType.OrderDetail.ADD_H5) {
            setMyTitle(R.string.sure_order);
            // ADD_H5 settlement never uses coupons.
            is_used_coupon = OrderDetailActivity.FunctionSet.DISABLE;
            startSettleNInAct();
        } else {
            // Detail mode gets a solid white title bar and a transparent status bar before the
            // first detail request.
            layout_title.setBackgroundColor(getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.argb(0, 255, 255, 255));
            }
            mPresenter.getOrderDetail(orderNo);//首次进入查询
        }
        // Titles and button text depend on both boxOrderType and the mode, so this runs after the
        // mode branch and again whenever initOrderView is re-entered.
        initRoleLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSettleStop = true;
    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Nothing happens until content has loaded, so the address reminder never stacks on top of a
     * loading or empty view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadService.getCurrentCallback() != SuccessCallback.class) {
            return;
        }
        //从其它页面返回时，若仍无地址则提示添加
        if (isSettleStop) {
            // ADD_H5 checks the address object while ADD checks the id, matching what each
            // settlement request sends.
            if (orderDetailType == IType.OrderDetail.ADD_H5) {
                if (mPresenter != null && receiver_address == null) {
                    checkAddressIfNull(receiver_address);
                }
            } else if (orderDetailType == IType.OrderDetail.ADD) {
                if (mPresenter != null && TextUtils.isEmpty(addrssId)) {
                    checkAddressIfNull(receiver_address);
                }
            }
        }
        isSettleStop = false;
        // The flag is cleared even when orderNo is empty, so each micro-pay return reloads at most
        // once.
        if (isMicPayStop && orderDetailType == IType.OrderDetail.SHOW) {//从微信支付上来
            if (!TextUtils.isEmpty(orderNo)) {
                mPresenter.getOrderDetail(orderNo);//支付后InitView
            }
            isMicPayStop = false;
        }
    }

    private void startSettleNInAct() {
        // Sends the current item list, coupon, address, remark, box type and stock ids; the answer
        // arrives in showOrderSettleN.
        mPresenter.getOrderSettleN(order_item_list, couponId, receiver_address, message, boxOrderType, stockGoodsId, stockSkuCode);
    }

    private void startSettleInAct() {
        // -1 for index and num marks a settlement not caused by a quantity change, so updateAddSub
        // does nothing.
        startSettleInAct(-1, -1);
    }

    /**
     * Marks goods rows as busy for quantity-driven requests, then asks for settlement with the
     * current sku list, coupon, red packet, address and coupon mode; showOrderSettle receives an
     * index and num of the same shape.
     */
    private void startSettleInAct(int index, int num) {
        updateAddSub(index);
        mPresenter.getOrderSettle(skuList, couponId, hongbaoId, addrssId, is_used_coupon.set, boxOrderType, stockGoodsId, stockSkuCode, index, num);
    }

    /**
     * Returns unless an adapter exists and index lies inside the current list; with 6 rows index 6
     * or -1 returns. Otherwise every goods row (type 4) is flagged, not only the one at index.
     */
    private void updateAddSub(int index) {
        if (adapter == null || index < 0 || index > list.size() - 1) {
            return;
        }
        for (LayoutWrapper wrapper : list) {
            if (wrapper.type == 4) {
                ((Goods) wrapper.data).addSubIsRequest = true;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The evaluate button is hidden first and only the RECEIVED case shows it again; each case
     * sets the bottom bar, price row and action button tag that onBtnActionClick reads.
     */
    public void initViewByOrderStatus(OrderDetail data) {
        btn_eval.setVisibility(View.GONE);
        switch (data.status) {
            case IStatus.OrderStatus.PAY_ERROR:
                layout_bottom.setVisibility(View.GONE);
                break;
            case IStatus.OrderStatus.UN_PAY:
                layout_bottom.setVisibility(View.VISIBLE);
                showCancelButton(data.order_no);
                showPriceCount(data.goods_num, data.total);
                btn_action.setVisibility(View.VISIBLE);
                btn_action.setText(R.string.to_pay2);
                btn_action.setTag(IType.OrderAction.Pay);
                break;
            case IStatus.OrderStatus.UN_SEND:
            case IStatus.OrderStatus.CANCELED:
            case IStatus.OrderStatus.TIME_OUT:
            case IStatus.OrderStatus.REFUND:
                layout_bottom.setVisibility(View.GONE);
                break;
            case IStatus.OrderStatus.UN_RECEIVED:
            case IStatus.OrderStatus.PARTIAL_DELIVERY:
                layout_bottom.setVisibility(View.VISIBLE);
                // Passing zero for both values hides the price row.
                showPriceCount(0, 0);
                showAction(R.string.sure_received, IType.OrderAction.Received);
                break;
            case IStatus.OrderStatus.RECEIVED:
                showPriceCount(0, 0);
                btn_eval.setVisibility(View.VISIBLE);
                btn_action.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
                break;
            case IStatus.OrderStatus.PAYING:
                layout_bottom.setVisibility(View.VISIBLE);
                showAction(R.string.paying, IType.OrderAction.PAYING);
                showPriceCount(data.goods_num, data.total);
            // UN_SHARE shows the invite action with the order count and total; the tag makes the
            // bottom button open the share dialog when mShare is set.
            case IStatus.OrderStatus.UN_SHARE:
                layout_bottom.setVisibility(View.VISIBLE);
                showAction(R.string.invite_friends_to_make_lists, IType.OrderAction.UN_SHARE);
                showPriceCount(data.goods_num, data.total);
                break;
            default:
        }
    }


    /**
     * A textId of 0 keeps the current button text; the tag is the action code that
     * onBtnActionClick switches on in SHOW mode.
     */
    private final void showAction(int textId, int actionType) {
        if (btn_action != null) {
            btn_action.requestFocus();
            btn_action.setVisibility(View.VISIBLE);
            if (textId != 0) {
                btn_action.setText(textId);
            }
            btn_action.setTag(actionType);
        }
    }

    /**
     * Confirming the dialog cancels the order whose number is held in the activity field; the
     * result comes back in cancelOrderStatus.
     */
    private void showCancelButton(final String orderNo) {
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(v ->
                new AlertDialogV5.Builder(this)
                        .setTitle(R.string.cancel_order)
                        .setContent(R.string.confirm_cancel_order)
                        .setConfirmButton(R.string.sure)
                        .setCancelButton(R.string.cancel)
                        .setOnConfirmListener(v1 -> {
                            if (mPresenter != null) {
                                mPresenter.cancelOrder(DeliveryPageActivity.this.orderNo);
                            }
                        })
                        .show());
    }

    /**
     * Hides the row only when both values are zero; for example 0 goods with price 12.5 still
     * shows the row. total keeps the formatPrice text for payment while the label uses
     * formatPrice2.
     */
    public void showPriceCount(int goodsNum, double price) {
        if (goodsNum == 0 && price == 0L) {
            layout_price.setVisibility(View.GONE);
        } else {
            layout_price.setVisibility(View.VISIBLE);
            tv_all_goods_count.setText(getString(R.string.all_goods_count, goodsNum + ""));
            total = com.cynolor.app.base.util.StringUtil.formatPrice(price);
            tv_all_price.setText(com.cynolor.app.base.util.StringUtil.formatPrice2(price));
        }
    }

    /**
     * Clears both the object and the id, so both the ADD and ADD_H5 address checks treat the
     * address as missing.
     */
    private void clearAddress() {
        receiver_address = null;
        addrssId = "";
    }


    @Override
    protected void initListener() {
        // Detail mode listens for bill and refund events, while the settle modes listen for
        // payment results and address changes; the choice uses orderDetailType as it is when this
        // runs.
        if (orderDetailType != IType.OrderDetail.ADD && orderDetailType != IType.OrderDetail.ADD_H5) {
            disposables.add(RxBus.getDefault().toObservable(BillBus.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(billBus -> {
                        // Only bills for this order number trigger a reload.
                        if (billBus != null && !TextUtils.isEmpty(billBus.orderNo) && billBus.orderNo.equals(orderNo)) {
                            mPresenter.getOrderDetail(orderNo);//InitView
                        }
                    }));

            // Refund status changes reload the detail after a 1500 ms delay, skipped once the
            // activity is finishing.
            disposables.add(RxBus.getDefault().toObservable(OrderRefundsStatusBus.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .subscribe(bus -> {
                        if (!isFinishing()) {
                            mPresenter.getOrderDetail(orderNo); // 刷新数据
                        }
                    }));
        } else {
            disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread()).
                    subscribe(payResultBus -> {
                        // Only status 0 is handled: the pay dialog is hidden, then noneedPay
                        // reloads the detail here and any other case closes the screen.
                        switch (payResultBus.status) {
                            case 0:
                                if (payDialog != null) {
                                    payDialog.hide();
                                }
                                if (payResultBus.noneedPay) {
                                    mPresenter.getOrderDetail(orderNo);//InitView 区别于 支付后InitView
                                } else {
                                    finish();
                                }
                                break;
                            default:
                                break;
                        }
                    }));

            disposables.add(RxBus.getDefault().toObservable(Address.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(receiver_address -> {
                        if (receiver_address != null) {
                            // Only address events of type 19 or 20 are handled; 19 is the same
                            // value goAddressList passes to the address list.
                            if (19 == receiver_address.type || receiver_address.type == 20) {
                                // A type 20 event clears the current address when it matches
                                // either the stored id or, by code, the stored address object.
                                if (receiver_address.type == 20) {
                                    if (!TextUtils.isEmpty(addrssId) && addrssId.equals(receiver_address.address_id)) {
                                        clearAddress();
                                    }
                                    if (this.receiver_address != null && this.receiver_address.getCode().equals(receiver_address.getCode())) {
                                        clearAddress();
                                    }
                                } else {
                                    this.addrssId = receiver_address.address_id;
                                    // ADD_H5 keeps the whole address because settlement N and
                                    // addOrderN send the object, while ADD only sends addrssId.
                                    if (orderDetailType == IType.OrderDetail.ADD_H5) {
                                        this.receiver_address = receiver_address;
                                        startSettleNInAct();
                                    } else if (orderDetailType == IType.OrderDetail.ADD) {
                                        startSettleInAct();
                                    }
                                }
                            }
                        }
                    }));

            disposables.add(RxBus.getDefault().toObservable(AddressBus.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(bus -> {
                        // An AddressBus of type 18 re-runs settlement for the current mode with
                        // the address already held.
                        if (bus != null && bus.type == 18) {
                            if (orderDetailType == IType.OrderDetail.ADD_H5) {
                                startSettleNInAct();
                            } else if (orderDetailType == IType.OrderDetail.ADD) {
                                startSettleInAct();
                            }
                        }
                    }));
        }
    }


    /**
     * 取消订单
     */
    @Override
    public void cancelOrderStatus(boolean success) {
        if (success) {
            // Setting isCountDownCancel makes remaining countdown ticks do nothing before the
            // reload rebuilds the screen.
            isCountDownCancel = true;
            ToastUtils.showShort(R.string.cancel_succ);
            RxBus.getDefault().post(new OrderStatusBus(1));
            if (mPresenter != null) {
                mPresenter.getOrderDetail(orderNo);//InitView
            }
        }
    }


    /**
     * 确认收货
     */
    @Override
    public void confirmOrder(boolean success) {
        if (success) {
            ToastUtils.showShort(R.string.confirm_succ);
            RxBus.getDefault().post(new OrderStatusBus(3));
            if (mPresenter != null) {
                mPresenter.getOrderDetail(orderNo);//InitView
            }
        }
    }

    /**
     * 添加订单
     */
    @Override
    public void addOrderStatus(OrderAdd data, Map map) {
        // A non-empty order number is stored so later button taps reopen payment for it; the
        // posted events refresh cart, goods detail and order list, and a non-null invoice map is
        // mutated to carry orderNo and sent to open the invoice.
        if (data != null) {
            if (data.order_no != null && !TextUtils.isEmpty(data.order_no)) {
                orderNo = data.order_no;//第一次进入，点击购买时走此设置orderNo
                showPayDialog(orderNo);
                RxBus.getDefault().post(new ShoppingCartBus(true));
                RxBus.getDefault().post(new GoodsDetailsBus(true));
                RxBus.getDefault().post(new OrderStatusBus(1));
                if (map != null) {
                    map.put("orderNo", orderNo);
                    mPresenter.getOpenEInvoice(map, false);
                }
            }
        } else {
            ToastUtils.showShort("下单失败");
        }
    }

    @Override
    public void addOrderFail(String msg, boolean noStock, OrderAdd orderAdd) {
        // The string "5000" as message switches to the group-buying invite screen, carrying the
        // cached group id when present, and closes this screen.
        if (String.valueOf(5000).equals(msg)) {
            Intent intent = new Intent(DeliveryPageActivity.this, InviteGroupBuyingActivity.class);
            if (!com.cynolor.app.base.util.StringUtil.isBlank(groupId)) {
                intent.putExtra("tag_cachegroup_id", groupId);
            }
            intent.putExtra("BSNL_GROUP_STATUS", true);
            startActivity(intent);
            finish();
        } else if (orderAdd != null && orderAdd.skuCodeList != null) {
            saleOutList.addAll(orderAdd.skuCodeList);
            isSaleOut = mPresenter.checkSaleOutGoods(list, saleOutList);
            if (isSaleOut) {
                btn_action.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**** 下单后开具电子发票 **/
    public void startOpenEInvoice(Map map, String orderNO) {
        // The map is copied into einvoiceMap with person info; when map is null and no earlier map
        // exists nothing is sent.
        saveMapAndPersonInfo(map);
        if (einvoiceMap != null) {
            einvoiceMap.put("orderNO", orderNO);
            mPresenter.getOpenEInvoice(einvoiceMap, true);
        }
    }


    @Override
    public void showOrderDetail(boolean success, OrderDetail orderDetail) {
        // The content state is chosen before the null check, so a failed request with no detail
        // leaves the empty view.
        if (success) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
        if (orderDetail != null) {
            //1->7 判断
            if (orderDetail.status == 1 && orderDetail.pay_expiry <= 0) {
                orderDetail.status = 7;
            }
            if (orderDetail.isEInvoice()) {
                mPresenter.getEInvoiceDetail(orderNo);
            }
            // From here on the screen is in detail mode, which changes the bottom button, the
            // LoadSir retry and resume handling.
            orderDetailType = IType.OrderDetail.SHOW;
            orderStatus = orderDetail.status;
            orderCountDownTime = orderDetail.pay_expiry;
            initViewByOrderStatus(orderDetail);
            list = new OrderDetailUtil(orderDetail).buildDelivery("", boxOrderType);
            initAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_order_detail.setLayoutManager(manager);
            rv_order_detail.setAdapter(adapter);
            ((SimpleItemAnimator) rv_order_detail.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.setOnOrderDetail(new BaseShopViewHolder.IOnOrderDetail() {
                @Override
                public void onGoEInvoiceDetail(EInvoice eInvoice) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BSNL_order_status", orderDetail.status);
                    bundle.putString("BSNL_order_id", orderDetail.order_no);
                    ArouterUtils.isVaildUrl(context, "/bixuan/einvoice_detail", bundle);
                }

                @Override
                public void onOrderRefunds(Goods goods) {
                    SelectRefundTypeActivity.start(context, orderNo, goods, orderStatus);
                }

                @Override
                public void onOrderRefundsing(Goods goods) {
                    // Goods with showType 17 look up refunds by goods id and order, the others by
                    // order item id; both results go to handelAfterGoods.
                    if (goods.showType == 17) {
                        mPresenter.getRefundsListByPack(goods.goods_id, DeliveryPageActivity.this.orderNo);//InitView
                    } else {
                        mPresenter.getRefundsList(goods.order_item_id, DeliveryPageActivity.this.orderNo);//InitView
                    }
                }
            });
            // Goods rows (type 4) open goods detail and express rows (type 8) open tracking for
            // that parcel index; other rows do nothing.
            adapter.setiItemClickListener((BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>) (position, model) -> {
                if (model != null)
                    switch (model.type) {
                        case 4:
                            Goods bean = (Goods) model.data;
                            if (bean == null) return;
                            // Goods priced by level, from_type 11, 261 or 12, or type 2 do not
                            // navigate at all.
                            if (bean.isShowPriceByLevel) return;
                            if (bean.from_type == 11 || bean.from_type == 261) {
                                return;
                            } else if (bean.from_type == 12) {
                                return;
                            }
                            if (bean.type == 2) return;
                            // Goods with a partherGoods open that item's detail instead of their
                            // own.
                            if (bean.partherGoods != null) {
                                bean.partherGoods.goGoodsDetailsActivity(context, "order_detail", context.getString(R.string.order_detail));
                                return;
                            }
                            // Orders of type 25 open the group-buy page with this goods and its
                            // group-buying id instead of the normal goods detail.
                            if (orderDetail.type == 25) {
                                ArouterUtils.goToGroupBuy(context, bean.goods_id, bean.group_buying_id
                                        , orderDetail.type, bean.type,
                                        "", "", firstSeat);
                            } else {
                                bean.goGoodsDetailsActivity(context, "order_detail", context.getString(R.string.order_detail));
                            }
                            break;
                        case 8:
                            OrderExpress expressBean = (OrderExpress) model.data;
                            ExpressActivity.start(context, orderNo, expressBean.index);
                            break;
                        default:
                            break;
                    }
            });
            // Any earlier countdown is stopped first so repeated detail reloads never run two
            // timers on the same row.
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
                countDownDisposable = null;
            }
            //倒计时取消
            if (orderDetail.status == 1) {
                LayoutWrapper statusLayoutWrapper;
                if (list != null && !list.isEmpty()) {
                    statusLayoutWrapper = list.get(0);
                } else {
                    return;
                }
                isNotifyCancel = true;
                isCountDownCancel = false;
                // Row 0 holds the OrderStatus whose countDown gives the number of ticks; zero or
                // less starts no timer.
                if (((OrderStatus) statusLayoutWrapper.data).countDown > 0) {
                    if (flowable != null) {
                        flowable = null;
                    }
                    // intervalRange emits countDown values one second apart starting at once; with
                    // countDown 3 it emits at 0, 1 and 2 seconds and then completes.
                    flowable = Flowable.intervalRange(0, ((OrderStatus) statusLayoutWrapper.data).countDown, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread());
                    countDownDisposable = flowable.doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Once an order is cancelled the remaining ticks return early and
                            // leave the row untouched.
                            if (isCountDownCancel) {
                                flowable.unsubscribeOn(AndroidSchedulers.mainThread());
                                return;
                            }
                            // The row's own countDown is decremented so the bound status row reads
                            // the new value, and an open leave dialog gets the matching text.
                            --((OrderStatus) statusLayoutWrapper.data).countDown;
                            if (cancleDialog != null && cancleDialog.isShowing()) {
                                orderCountDownTime = ((OrderStatus) statusLayoutWrapper.data).countDown;
                                cancleDialog.tv_content.setText(getCountText());
                            }
                            // Row 0 is redrawn only while time remains; at zero the completion
                            // handler reloads the detail instead.
                            if (((OrderStatus) statusLayoutWrapper.data).countDown > 0) {
                                adapter.notifyItemChanged(0);
                            }

                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            try {
                                // While isNotifyCancel holds, completion posts an order status
                                // event and reloads the detail, which then shows the expired
                                // status; the flag stops a repeat.
                                if (isNotifyCancel) {
                                    RxBus.getDefault().post(new OrderStatusBus(1));
                                    if (mPresenter != null) {
                                        mPresenter.getOrderDetail(orderNo);//InitView
                                    }
                                    isNotifyCancel = false;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LogSDK.d("OrderDetailActivity_error");
                                    throwable.printStackTrace();
                                }
                            }).subscribe();

                }
            }
            if (orderDetail.invite_btn != null) {
                // Kept for the UN_SHARE action, which opens the share dialog with it.
                mShare = orderDetail.invite_btn;
            }
        }


    }

    Share mShare;

    @Override
    public void showPasswordDialog(boolean noPassword) {
        // Without a pay password, payment goes straight to addPay with a fixed channel code.
        if (noPassword) {
            //无密码
            mPresenter.addPay(orderNo, "11");
        } else {
            // The password view and its listener are built once and reused for later payments.
            if (showPasswordView == null) {
                showPasswordView = new ShowPasswordView();
                showPasswordView.setListener(new ShowPasswordView.Listener() {
                    @Override
                    public void onSubmit(String pw) {
                        // The entered password is checked by the presenter; the result comes back
                        // in verifyPasswordSuc or verifyPasswordFail.
                        mPresenter.verifyPassword(orderNo, pw);
                    }

                    @Override
                    public void hide() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (showPasswordView != null && showPasswordView.getObject() instanceof Boolean && (boolean) showPasswordView.getObject()) {
                            return;
                        }
                        if (orderDetailType == IType.OrderDetail.SHOW) {
                            return;
                        }
                        showPasswordView.setObject(false);
                        if (loadService != null) {
                            loadService.showCallback(LoadingCallback.class);
                        }
                        orderDetailType = IType.OrderDetail.SHOW;
                        initOrderView();
                    }

                    @Override
                    public boolean showIntercept() {
                        if (!PersonInfoUtils.isSetPayPassword()) {
                            ToastUtils.showShort(R.string.please_set_pay_password);
                            PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                            btn_action.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null || getActivity().isFinishing()) return;
                                    btn_action.setEnabled(true);
                                    hide();
                                }
                            }, 2000);
                            return true;
                        }
                        return false;
                    }
                });
            }
            showPasswordView.show();
        }

    }

    @Override
    public void verifyPasswordSuc() {
        if (showPasswordView != null) {
            showPasswordView.setObject(true);
        }
        PayResultActivity.start(context, orderNo, total, boxOrderType);
        RxBus.getDefault().post(new PayResultBus(0));
        if (showPasswordView != null) {
            showPasswordView.hide();
        }
    }

    @Override
    public void verifyPasswordFail(int code, String msg) {
        // Code 1000002 closes the password view and offers to reset the password; any other
        // failure shows the message and clears the input for another try.
        if (code == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(this)
                    .setContent(msg)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(v -> PayPasswordActivity.start(getContext()))
                    .show();
        } else {
            ToastUtils.showShort(msg);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }
        }
    }

    @Override
    public void showError(String message, boolean fromCode) {
        super.showError(message, fromCode);
        isFinish(message);
    }

    /**
     * A fresh adapter is made on every rebuild from the current list and mode, so callers must set
     * layout manager, adapter and listeners again afterwards.
     */
    private void initAdapter() {
        adapter = new DeliveryPageOrderRecyclerViewAdapter();
        adapter.addSourceLists(list);
        adapter.setBoxOrderType(boxOrderType, orderDetailType);
    }

    /**
     * 补缴运费
     */
    @Override
    public void showOrderSettleN(boolean isSuccess, OrderSettleN data) {
        if (isSuccess) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
        if (data != null) {
            layout_bottom.setVisibility(View.VISIBLE);
            // The server's receiver address replaces the local one, so a later order uses what the
            // server returned.
            receiver_address = data.receiver_address;
            showPriceCount(data.total_num, data.payment);

            layout_bottom.setVisibility(View.VISIBLE);
            btn_action.setVisibility(View.VISIBLE);
            orderNBuildUtil = new OrderNBuildUtil(data);
            // Coupon rows follow is_used_coupon.disable(), which is true here since ADD_H5 always
            // sets DISABLE.
            list = orderNBuildUtil.buildDelivery(is_used_coupon.disable(), "", boxOrderType);
            // The cached invoice row is placed right after the first type 5 row; when no row has
            // type 5 nothing is inserted. Without a cached row the setting is requested and
            // onEinvoiceSetting inserts it later.
            if (layoutWrapperEInvoice != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).type == 5) {
                        list.add(i + 1, layoutWrapperEInvoice);
                        break;
                    }
                }
            } else {
                mPresenter.getEInvoiceSetting();
            }
            // Rows are checked against saleOutList, and any match disables the order button for
            // this list.
            isSaleOut = mPresenter.checkSaleOutGoods(list, saleOutList);
            if (isSaleOut) {
                btn_action.setEnabled(false);
            }
            initAdapter();
            rv_order_detail.setLayoutManager(RecycleViewUtil.getLinear(this));
            rv_order_detail.setAdapter(adapter);
            adapter.setOnOrderSetter(new BaseShopViewHolder.IOnOrderSetter() {
                @Override
                public void onMessageInput(String orderMessage) {
                    message = orderMessage;
                }

                @Override
                public void onCleanForbid() {
                    //不做逻辑
                }

                @Override
                public void onEInvoice() {
                    buildEInvoiceDialog();
                }

                @Override
                public void onBuyNumChange(int preBuyNum, String goodsId, String skuCode, int finalBuyNum) {
                }
            });
            // Quantity changes go to updateChangeNum, which returns at once when skuList is empty.
            adapter.setiOnBuyNumChange2((buyNum, goodsId, skuCode, addSubCount, debounceTime) -> updateChangeNum(buyNum, goodsId, skuCode, addSubCount, debounceTime));
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
                @Override
                public void onItemClick(int position, LayoutWrapper model) {
                    if (model != null)
                        switch (model.type) {
                            // The address row (type 3) opens the address list; other rows do
                            // nothing in this mode.
                            case 3:
                                goAddressList();
                                break;
                            default:
                                break;
                        }
                }
            });
            CollectionAPI.Page.entrySettlement(fromPage, "settlement_detail");
            rv_order_detail.setFocusable(false);

            //当信息录入，新增地址返回
            checkAddressIfNull(data.receiver_address);
        }
    }

    private void goAddressList() {
        // Type 19 tells the address list which event type to send back, which initListener
        // handles; the forbidden-zone tips come from the last ADD settlement and are empty before
        // it.
        AddressListActivity.startIntent(context, 19, getForbindZone());
    }

    //判断是否有地址，若无地址提示添加
    private void checkAddressIfNull(Address receiver_address) {
        // Box type 1 never needs an address, so no prompt appears.
        if (boxOrderType == 1) {
            return;
        }
        // With no address the address text is hidden and a dialog offers to add one; confirming
        // opens the address list.
        if (receiver_address == null) {
            if (tv_address.getVisibility() == View.VISIBLE) {
                tv_address.setVisibility(View.GONE);
            }
            new AlertDialogV5.Builder(this)
                    .setTitle(R.string.dialog_tip)
                    .setContent(R.string.need_address)
                    .setConfirmButton(R.string.add)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(v -> {
                        goAddressList();
                    })
                    .show();
        }

    }

    private void saveMapAndPersonInfo(Map map) {
        // A null map leaves einvoiceMap untouched; otherwise its contents are replaced by map, and
        // a non-empty map also gets the user id and nickname, plus orderType 11 when fromType is
        // 11.
        if (map == null) return;
        if (einvoiceMap == null) {
            einvoiceMap = new HashMap();
        }
        if (einvoiceMap != null) {
            einvoiceMap.clear();
            einvoiceMap.putAll(map);
        }
        if (!CollectionUtil.isEmptyOrNull(map)) {
            PersonInfo personInfo = getPersonInfo();
            if (personInfo != null) {
                einvoiceMap.put("userId", personInfo.uid);
                einvoiceMap.put("memberName", personInfo.nickname);
                if (fromType == 11) {
                    einvoiceMap.put("orderType", 11);
                }
            }
        }
    }

    /**
     * 订单结算
     */
    @Override
    public void showOrderSettle(boolean isSuccess, OrderSettle data, int index, int num) {
        // On failure the first load shows the empty view, while a later failure keeps the old rows
        // and checkNumberChange rolls the quantity back.
        if (!isSuccess) {
            if (adapter == null) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
                checkNumberChange(index, num);
            }
            return;
        } else {
            loadService.showSuccess();
        }
        if (data == null) {
            return;
        }
        layout_bottom.setVisibility(View.VISIBLE);
        // Only an address with a non-empty id updates addrssId; its mobile is kept for the
        // phone-number check in onBtnActionClick.
        if (data.shipping_address != null && !TextUtils.isEmpty(data.shipping_address.address_id)) {
            if (!TextUtils.isEmpty(data.shipping_address.mobile)) {
                mConsigneeMobile = data.shipping_address.mobile;
            }
            addrssId = data.shipping_address.address_id;
        }
        if (data.coupon != null) {
            selectCouponStr = getString(R.string.discount_down, data.coupon.price);
            // A coupon chosen by the server replaces couponId, so the next settlement and the
            // order request send it.
            couponId = data.coupon.coupon_id;
        }
        // Label order: UN_USE shows the unused text, ABLE with a coupon shows the discount,
        // otherwise the available count, for example 3 coupons give "3张可用", falling back to the
        // adapter's last list.
        if (is_used_coupon.unUse()) {
            selectCouponStr = getString(R.string.unused_coupon);
        } else if (is_used_coupon.able() && data.coupon != null) {
            selectCouponStr = getString(R.string.discount_down, data.coupon.price);
        } else {
            selectCouponStr = "";
            //可能修改了地区，后台返回coupon_list也一起变动
            if (!CollectionUtil.isEmptyOrNull(data.coupon_list)) {
                selectCouponStr = data.coupon_list.size() + "张可用";
            } else if (couponAdapter != null && !CollectionUtil.isEmptyOrNull(couponAdapter.getData())) {
                selectCouponStr = couponAdapter.getData().size() + "张可用";
            }
        }

        //可能修改了地区，后台返回coupon_list也一起变动
        if (!CollectionUtil.isEmptyOrNull(data.coupon_list)) {
            couponList.clear();
            couponList.addAll(data.coupon_list);
            if (couponAdapter != null) {
                couponAdapter.setNewData(couponList);
                if (couponAdapter.getData() != null) {
                    for (CouponItem item : couponAdapter.getData()) {
                        if (item == null) continue;
                        if (couponId.equals(item.coupon_id)) {
                            item.isSelect = true;
                            break;
                        }
                    }
                }
            }
        }
        // When the response has no coupons but earlier ones are kept, the kept list is copied into
        // this response so showCouponList still has data.
        if (!CollectionUtil.isEmptyOrNull(couponList) && CollectionUtil.isEmptyOrNull(data.coupon_list)) {
            data.coupon_list.addAll(couponList);
            if (couponAdapter != null) {
                couponAdapter.setNewData(data.coupon_list);
            }
        }
        // Red packets are rebound on every settlement so the dialog and its selection match the
        // newest list.
        initHongbaoList(data.hongbao_list);
        showPriceCount(data.goods_num, data.total);
        layout_bottom.setVisibility(View.VISIBLE);
        btn_action.setVisibility(View.VISIBLE);
        orderBuildUtil = new OrderBuildUtil(data);
        // Rows are built with the coupon label, gift flag and box type computed above.
        list = orderBuildUtil.buildDelivery(false, selectCouponStr, isGiftType, boxOrderType);
        if (layoutWrapperEInvoice != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 5) {
                    list.add(i + 1, layoutWrapperEInvoice);
                    break;
                }
            }
        } else {
            mPresenter.getEInvoiceSetting();
        }
        isSaleOut = mPresenter.checkSaleOutGoods(list, saleOutList);
        if (isSaleOut) {
            btn_action.setEnabled(false);
        }
        // Goods that cannot ship hide the order button and show the forbid button, whose text
        // depends on whether any goods can still be bought.
        if (orderBuildUtil.hasForbidGoods()) {
            btn_action.setVisibility(View.GONE);
            btn_forbid.setVisibility(View.VISIBLE);
            if (orderBuildUtil.hasCanBuyGoods()) {
                btn_forbid.setText(R.string.forbid_exist);
            } else {
                btn_forbid.setText(R.string.forbid_all);
            }
        } else {
            btn_action.setVisibility(View.VISIBLE);
            btn_forbid.setVisibility(View.GONE);
        }
        initAdapter();
        rv_order_detail.setLayoutManager(RecycleViewUtil.getLinear(this));
        rv_order_detail.setAdapter(adapter);
        adapter.setOnOrderSetter(new BaseShopViewHolder.IOnOrderSetter() {
            @Override
            public void onMessageInput(String orderMessage) {
                message = orderMessage;
            }

            @Override
            public void onCleanForbid() {
                // Removes forbidden goods from the request and settles again.
                cleanForbindGoodsAndRefresh();
            }

            @Override
            public void onEInvoice() {
                buildEInvoiceDialog();
            }

            @Override
            public void onBuyNumChange(int preBuyNum, String goodsId, String skuCode, int finalBuyNum) {

            }
        });
        adapter.setiOnBuyNumChange2((buyNum, goodsId, skuCode, addSubCount, debounceTime) -> updateChangeNum(buyNum, goodsId, skuCode, addSubCount, debounceTime));
        adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
            @Override
            public void onItemClick(int position, LayoutWrapper model) {
                if (model != null)
                    switch (model.type) {
                        case 3:
                            goAddressList();
                            break;
                        // The coupon row (type 6) opens the coupon list for this settlement's data
                        // and the red-packet row (type 97) opens the red-packet list.
                        case 6:
                            showCouponList(data);
                            break;
                        case 97:
                            showHongbaoList();
                            break;
                        default:
                            break;
                    }
            }
        });
        CollectionAPI.Page.entrySettlement(fromPage, "settlement_detail");
        rv_order_detail.setFocusable(false);
        // The shipping address from this response is checked, prompting for one when it is null.
        checkAddressIfNull(data.shipping_address);

    }

    boolean isSaleOut = false;
    /**
     * Starts true and is cleared when a countdown begins; a successful cancel sets it again so
     * ticks stop.
     */
    boolean isCountDownCancel = true;

    private Disposable countDownDisposable;

    /**
     * Rolls back a failed quantity change: it marks the row at index for rollback, clears the busy
     * flag on every goods row, and writes num back into the matching skuList entry so the next
     * settlement sends it.
     */
    private void checkNumberChange(int index, int num) {
        if (!numChange) {
            return;
        }
        // The index must be inside the current list and num not negative; with 5 rows index 5
        // returns without clearing numChange.
        if (index < 0 || index > list.size() - 1 || num < 0) {
            return;
        }
        numChange = false;
        LayoutWrapper<Goods> wrapper = list.get(index);
        wrapper.data.addSubRollback = true;
        for (LayoutWrapper item : list) {
            if (item.type == 4) {
                ((Goods) (item.data)).addSubIsRequest = false;
            }
        }
        adapter.notifyDataSetChanged();
        Gson gson = new Gson();
        String skuCode = wrapper.data.sku_code;
        String goodsId = wrapper.data.goods_id;
        Type type = new TypeToken<List<SettlementRequestBody>>() {
        }.getType();
        List<SettlementRequestBody> requestList = gson.fromJson(skuList, type);
        if (requestList.isEmpty()) return;
        for (SettlementRequestBody body : requestList) {
            // goods_id is matched by prefix because pack rows carry a longer id than the request
            // entry; the sku_code must match exactly.
            if (goodsId.startsWith(body.goods_id) && skuCode.equals(body.sku_code)) {
                body.num = num;
                skuList = gson.toJson(requestList);
                break;
            }
        }

    }

    /**
     * Drops every request entry whose goods_id equals a forbidden goods id or pack id, clears the
     * coupon and settles again; an empty skuList becomes an empty JSON array.
     */
    private void cleanForbindGoodsAndRefresh() {
        if (orderBuildUtil == null) return;
        List<Goods> forbindList = orderBuildUtil.getForBidGoodsList();
        Type type = new TypeToken<List<SettlementRequestBody>>() {
        }.getType();
        List<SettlementRequestBody> requestList = new ArrayList<>();
        if (!TextUtils.isEmpty(skuList)) {
            requestList = new Gson().fromJson(skuList, type);
            if (requestList == null || requestList.isEmpty()) {
                //无数据时不做处理，仍重新请求一次结算
            } else {
                // The loop runs backwards so removing an entry does not skip the one after it.
                for (int i = requestList.size() - 1; i >= 0; i--) {
                    SettlementRequestBody body = requestList.get(i);
                    if (body == null) continue;
                    for (Goods goods : forbindList) {
                        //商品套组都存在该状况加以处理
                        if (body.goods_id.equals(goods.goods_id) || body.goods_id.equals(goods.pack_id)) {
                            requestList.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        skuList = new Gson().toJson(requestList);
        cleanCoupon();
        startSettleInAct();
    }

    private String getForbindZone() {
        return orderBuildUtil != null ? orderBuildUtil.getAddressTips() : "";
    }

    private String mConsigneeMobile;

    @OnClick(R.id.btn_eval_order)
    public void onOrderEval() {
        new CommonDialog(context, context.getString(R.string.dialog_tip), context.getString(R.string.evaluate_toast), R.string.sure).showDialog();
    }

    //结算底部按钮事件
    @OnClick(R.id.btn_action)
    public void onBtnActionClick() {
        // ADD mode requires the settled mobile to be all digits and at most 11 long; a null or
        // empty mobile fails isNumberic and blocks the order.
        if (orderDetailType == IType.OrderDetail.ADD) {
            if (boxOrderType != 1) {//非盲盒手机号校验
                if (!isNumberic(mConsigneeMobile) || mConsigneeMobile.length() > 11) {
                    ToastUtils.showShort("亲，您的收货手机号不是纯数字滴，请修改呀！");
                    return;
                }
            }
            //进入结算页立即下单
            if (mPresenter != null) {
                // When an order number already exists and the pay dialog holds that number,
                // payment reopens for it instead of creating another order.
                if (!TextUtils.isEmpty(orderNo) && payDialog != null
                        && payDialog.orderNo == orderNo) {
                    showPayDialog(orderNo);
                } else {
                    //选择地址
                    if (boxOrderType != 1) {
                        // Box type 1 may order without an address; other types must have an
                        // address id first.
                        if (TextUtils.isEmpty(addrssId)) {
                            checkAddressIfNull(null);
                            return;
                        }
                    }
                    // The request carries address, coupon, red packet, remark, shopping list, seat
                    // codes, live ids, box type and stock ids; the result arrives in
                    // addOrderStatus or addOrderFail.
                    OrderAddRequestBody body = new OrderAddRequestBody();
                    body.activity_id = "";
                    body.shipping_address_id = addrssId;
                    body.coupon_id = couponId;
                    body.hongbao_id = hongbaoId;
                    body.remark = message;
                    body.shopping_list = skuList;
                    // 早购码字段
                    body.preSeat = preseat;
                    body.firsetSeat = firstSeat;
                    // 直播id
                    body.liveId = liveId;
                    body.anchorinviteCode = anchorinviteCode;
                    body.new_box_order_type = boxOrderType;
                    body.stock_sku_code = stockSkuCode;
                    body.stock_goods_id = stockGoodsId;
                    mPresenter.addOrder(body, einvoiceMap);
                }
            }

        } else if (orderDetailType == IType.OrderDetail.ADD_H5) {//补缴邮费下单地址选择下单
            if (boxOrderType != 1) {//非盲盒手机号校验
                // The mobile comes from the current receiver address and is null when there is
                // none.
                mConsigneeMobile = receiver_address != null ? receiver_address.mobile : null;
                // With no address yet, the address check below asks for one.
                if (receiver_address != null && (!isNumberic(mConsigneeMobile) || mConsigneeMobile.length() > 11)) {
                    ToastUtils.showShort("亲，您的收货手机号不是纯数字滴，请修改呀！");
                    return;
                }
            }
            //进入结算页面
            if (mPresenter != null) {
                if (!TextUtils.isEmpty(orderNo) && payDialog.orderNo == orderNo) {
                    showPayDialog(orderNo);
                } else {
                    if (boxOrderType != 1) {
                        // An address without a code counts as missing.
                        if (receiver_address == null || receiver_address.getCode() == null) {
                            checkAddressIfNull(receiver_address);
                            return;
                        }
                    }
                    OrderSettleRequestN bodyN = new OrderSettleRequestN();
                    bodyN.coupon_id = couponId;
                    bodyN.order_item_list = order_item_list;
                    bodyN.receiver_address = receiver_address;
                    bodyN.remark = message;
                    // 早购码字段
                    bodyN.preSeat = preseat;
                    bodyN.firsetSeat = firstSeat;
                    bodyN.new_box_order_type = boxOrderType;
                    bodyN.stock_sku_code = stockSkuCode;
                    bodyN.stock_goods_id = stockGoodsId;
                    // The order item request is sent as a JSON body together with any invoice map.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bodyN));
                    mPresenter.addOrderN(body, einvoiceMap);
                }
            }
        } else if (orderDetailType == IType.OrderDetail.SHOW) {
            // The tag set by showAction or the unpaid branch picks the action; a missing or
            // non-integer tag does nothing.
            Object actionType = btn_action.getTag();
            if (actionType == null || !(actionType instanceof Integer)) {
                return;
            }
            switch ((int) actionType) {
                case IType.OrderAction.Pay:
                    showPayDialog(orderNo);
                    break;
                case IType.OrderAction.Received:
                    if (mPresenter != null) {
                        // Receipt confirmation is answered in confirmOrder, which reloads the
                        // detail.
                        mPresenter.confirmOrder(orderNo);
                    }
                    ToastUtils.showShort(R.string.err_bill_is_open);
                    break;
                case IType.OrderAction.ApplyBill:
                    OpenInvoiceActivity.start(context, orderNo);
                    break;
                case IType.OrderAction.ApplyBillED:
                    ToastUtils.showShort(R.string.err_bill_is_open);
                    break;
                case IType.OrderAction.UN_SHARE:
                    // Sharing only opens when the loaded detail supplied invite data.
                    if (mShare != null) {
                        BXSensorsDataSDK.Click.onGroupInviteFriend(context.getString(R.string.invite_friends_to_make_lists));
                        ShareDialog.Builder(context)
                                .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                                .setLayoutData(mShare).show();
                    }
                    break;
            }
        }
    }


    void showPayDialog(String orderNo) {
        // The dialog and its listener are created once; its close handler tests the orderNo passed
        // on this first call.
        if (payDialog == null) {
            payDialog = new PayDialog(this, boxOrderType);
            payDialog.addListener(new CommonPopupWindow.DialogStatusListener() {

                @Override
                public void hide(boolean isCompelte) {
                    // Closing the dialog after an order exists switches the screen to order detail
                    // and reloads it under a loading view.
                    if (!TextUtils.isEmpty(orderNo) && orderDetailType != IType.OrderDetail.SHOW) {
                        if (loadService != null) {
                            loadService.showCallback(LoadingCallback.class);
                        }
                        orderDetailType = IType.OrderDetail.SHOW;
                        initOrderView();
                    }
                }

                @Override
                public void clickMicPay() {
                    isMicPayStop = true;
                }

                @Override
                public void preClickMicPay() {
                    hide(true);
                    payDialog.hide();
                }
            });
        }
        if (payDialog != null) {
            // The dialog gets the order number, formatted total, source type, group ids and box
            // type.
            payDialog.show(layout_bottom, orderNo, total, fromType, groupBuyingId, groupId, boxOrderType);
        }
    }

    /**
     * Empties the label and id and sets DISABLE, so the next settlement sends DISABLE's set value.
     */
    private void cleanCoupon() {
        selectCouponStr = "";
        couponId = "";
        is_used_coupon = OrderDetailActivity.FunctionSet.DISABLE;
    }

    private void cleanHongbao() {
        hongbaoId = "";
    }

    public void showCouponList(OrderSettle data) {
        if (data == null) {
            return;
        }
        // Nothing opens when there are neither usable nor unusable coupons.
        if (CollectionUtil.isEmptyOrNull(data.coupon_list) && CollectionUtil.isEmptyOrNull(data.unusable_coupon_list)) {
            return;
        }
        // The popup is built once; its button listeners are set again on each open.
        if (couponListDialog == null) {
            couponListDialog = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_coupon_list_order)
                    .setAnimationStyle(R.style.AnimBottom)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(CommonUtils.dp2px(437)).builder();
        }

        TextView tv_title = (TextView) couponListDialog.getItemView(R.id.tv_title);

        couponListDialog.getItemView(R.id.btn_no_user).setOnClickListener(v -> {
            // With no coupons the button only closes the popup; otherwise coupons are cleared,
            // unselected and settlement runs again.
            if (CollectionUtil.isEmptyOrNull(couponList)) {
                if (couponListDialog != null) {
                    couponListDialog.dismiss();
                }
                return;
            }
            cleanCoupon();
            for (CouponItem item : couponList) {
                item.isSelect = false;
            }
            notifyCouponChange(couponListDialog);

            startSettleInAct();
        });

        couponListDialog.getItemView(R.id.iv_close).setOnClickListener(v -> {
            if (couponListDialog != null) {
                couponListDialog.dismiss();
            }
        });
        // The adapter is created once and bound to couponList, which showOrderSettle refills in
        // place.
        if (couponAdapter == null) {
            RecyclerView rvCoupon = (RecyclerView) couponListDialog.getItemView(R.id.rv_coupon);
            rvCoupon.setLayoutManager(new LinearLayoutManager(this));

            couponAdapter = new CouponListAdapter();
            couponAdapter.setIsSelectStatus(true);
            rvCoupon.setAdapter(couponAdapter);
            couponAdapter.setNewData(couponList);
            couponAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Picking a coupon stores its id, re-settles with it and closes the dialog.
                couponId = ((CouponItem) adapter.getData().get(position)).coupon_id;
                is_used_coupon = OrderDetailActivity.FunctionSet.ABLE;
                notifyCouponChange(couponListDialog);
            });
        }
        couponListDialog.showAsLaction(layout_bottom, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popup is built once, but the no-use listener is set on every call so it unselects the
     * latest list; the selected red packet is then re-marked by id.
     */
    public void initHongbaoList(List<HongbaoItem> hongbaoList) {
        if (hongbaoListDialog == null) {
            hongbaoListDialog = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_hongbao_list_order)
                    .setAnimationStyle(R.style.AnimBottom)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(CommonUtils.dp2px(437)).builder();
        }

        hongbaoListDialog.getItemView(R.id.btn_no_user).setOnClickListener(v -> {
            cleanHongbao();
            for (HongbaoItem item : hongbaoList) {
                item.isSelect = false;
            }
            notifyCouponChange(hongbaoListDialog);

            startSettleInAct();
        });

        hongbaoListDialog.getItemView(R.id.iv_close).setOnClickListener(v -> {
            if (hongbaoListDialog != null) {
                hongbaoListDialog.dismiss();
            }
        });
        if (hongbaoAdapter == null) {
            RecyclerView rvCoupon = (RecyclerView) hongbaoListDialog.getItemView(R.id.rv_coupon);
            rvCoupon.setLayoutManager(new LinearLayoutManager(this));

            hongbaoAdapter = new HongbaoListAdapter();

            rvCoupon.setAdapter(hongbaoAdapter);
            hongbaoAdapter.setNewData(hongbaoList);
            hongbaoAdapter.setOnItemClickListener((adapter, view, position) -> {
                hongbaoId = ((HongbaoItem) adapter.getData().get(position)).hongbao_id;
                notifyCouponChange(hongbaoListDialog);
            });
        } else {
            hongbaoAdapter.setNewData(hongbaoList);
        }

        //已选中礼包
        if (!CollectionUtil.isEmptyOrNull(hongbaoList) && !TextUtils.isEmpty(hongbaoId)) {
            for (int i = 0; i < hongbaoList.size(); i++) {
                HongbaoItem item = hongbaoList.get(i);
                if (item.hongbao_id.equals(hongbaoId)) {
                    hongbaoAdapter.setSelect(item);
                    break;
                }
            }

        }

    }

    public void showHongbaoList() {
        // The list only opens when the adapter has red packets.
        if (hongbaoListDialog != null && hongbaoAdapter != null && !CollectionUtil.isEmptyOrNull(hongbaoAdapter.getData())) {
            hongbaoListDialog.showAsLaction(layout_bottom, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Re-settles with the current choice and then closes the given popup; used by both the coupon
     * and red-packet dialogs.
     */
    public void notifyCouponChange(CommonPopupWindow commonPopupWindow) {
        if (mPresenter != null) {
            startSettleInAct();
        }
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }

    }


    @Override
    public void onGetEInvoiceDetail(boolean success, EInvoice data) {
        if (success && data != null) {
            // After the first type 5 row, an existing type 18 row is replaced with the new invoice
            // data, or a type 18 row is inserted when the next row is something else.
            if (adapter != null && !CollectionUtil.isEmptyOrNull(adapter.lists)) {
                LayoutWrapper wrapper;
                for (int i = 0; i < adapter.lists.size(); i++) {
                    if (adapter.lists.get(i).type != 5) {
                        continue;
                    }
                    i++;
                    wrapper = adapter.lists.get(i);
                    if (wrapper == null) return;
                    if (adapter.lists.get(i).type == 18) {
                        adapter.lists.set(i, new LayoutWrapper(18, data));
                        adapter.notifyItemChanged(i);
                    } else {
                        adapter.lists.add(i, new LayoutWrapper(18, data));
                        adapter.notifyItemInserted(i);
                    }
                    break;
                }
                // When the invoice can be reopened, the bottom invoice button opens a new invoice
                // dialog; personal and company choices send the request for this order.
                if (data.isRestart()) {
                    btn_openEInvoice.setVisibility(View.VISIBLE);
                    btn_openEInvoice.setOnClickListener(v -> {
                        EInvoiceDialog eInvoiceDialog = new EInvoiceDialog(context);
                        eInvoiceDialog.setAction(new EInvoiceDialog.IOpenAction() {
                            @Override
                            public void onNoNeed(Map map) {
                            }

                            @Override
                            public void onPersonal(Map map) {
                                startOpenEInvoice(map, orderNo);
                            }


                            @Override
                            public void onCompany(Map map) {
                                startOpenEInvoice(map, orderNo);
                            }
                        });
                        eInvoiceDialog.show();
                    });
                }
            }
        }
    }

    @Override
    public void getRefundsList(boolean success, List<AfterSaleGoods> data) {
        // Both refund lookups share one handler.
        handelAfterGoods(success, data);
    }

    @Override
    public void getRefundsListByPack(boolean success, List<AfterSaleGoods> data) {
        handelAfterGoods(success, data);
    }

    /*****  查询订单开关**/
    @Override
    public void onOpenEInvoiceStatus(boolean status, boolean opened) {
        // Once opened, the invoice detail is fetched again and the reopen button is hidden.
        if (opened) {
            mPresenter.getEInvoiceDetail(orderNo);
            btn_openEInvoice.setVisibility(View.GONE);
        }
    }

    private void handelAfterGoods(boolean isSuccess, List<AfterSaleGoods> orderLists) {
        if (isSuccess) {
            // A single refund record opens its own screen directly; any other result, empty or
            // null included, goes through the list dialog.
            if (orderLists != null && orderLists.size() == 1) {
                orderLists.get(0).start(context);
            } else {
                initRefundsListDialog(orderLists);
            }
        }
    }

    private void initRefundsListDialog(List<AfterSaleGoods> orderLists) {
        // The dialog is created once with the first list and later only updated; type 1 opens the
        // money-only refund screen and other types the money-and-goods screen.
        if (refundsListDialog == null) {
            refundsListDialog = new RefundsListDialog(context, orderLists);
            refundsListDialog.setOnClickListener(new OrderListRefundsViewHolder.OnActionListener() {
                @Override
                public void onDetail(int type, String order_item_comm_id) {
                    if (type == 1) {
                        RefundsOnlyMoneyActivity.start(DeliveryPageActivity.this.context, order_item_comm_id);
                    } else {
                        RefundsMoneyGoodsActivity.start(DeliveryPageActivity.this.context, order_item_comm_id);
                    }
                }
            });
        } else {
            refundsListDialog.updateList(orderLists);
        }

        if (refundsListDialog != null) {
            refundsListDialog.show();
        }
    }

    @Override
    public void onGetMessageDetail(boolean success, MessageInfo data, String msg) {

    }


    /**
     * 回退
     */
    @Override
    public void onBackPressed() {
        // An unpaid order asks before leaving and shows the remaining time; the dialog is kept in
        // cancleDialog so countdown ticks can update its text, and the cancel button closes the
        // screen.
        if (orderStatus == 1) {
            cancleDialog = new AlertDialogV5.Builder(this)
                    .setTitle(R.string.sure_exit_pay)
                    .setContent(getCountText())
                    .setConfirmButton(R.string.go_pay)
                    .setCancelButton(R.string.sure_exit)
                    .setOnCancelListener(v -> {
                        finish();
                    }).create();
            cancleDialog.show();
        } else {
            super.onBackPressed();
        }

    }

    private String getCountText() {
        // A positive remainder is formatted by DataUtil.countDown after an int cast; zero or less
        // shows the fixed expired text.
        return orderCountDownTime > 0 ? getString(R.string.countdown_pay, DataUtil.countDown((int) orderCountDownTime)) : getString(R.string.countdown_pay2);
    }

    /**
     * 正则判断是否为数字
     */
    public boolean isNumberic(String str) {
        // Null and empty strings are rejected first, so the pattern only sees non-empty input;
        // "13800" passes and "138a" fails.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /*****    查询电子发票设置**/
    @Override
    public void onEinvoiceSetting(boolean status, EInvoiceSetting data) {
        String eInvoiceToastBack;
        // An enabled setting keeps any text already chosen, or the not-needed text; a failed or
        // disabled setting shows the unsupported text.
        if (status && data.enable) {
            if (!TextUtils.isEmpty(eInvoiceToast)) {
                eInvoiceToastBack = eInvoiceToast;
            } else {
                eInvoiceToastBack = context.getString(R.string.not_need_einvoice);
            }
        } else {
            eInvoiceToastBack = context.getString(R.string.einvoice_unsupport);
        }
        eInvoiceToast = eInvoiceToastBack;
        if (adapter == null || CollectionUtil.isEmptyOrNull(adapter.lists)) {
            return;
        }
        // The hint row is inserted after the first type 5 row and cached for later rebuilds; with
        // no adapter rows only the text is saved.
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).type == 5) {
                layoutWrapperEInvoice = new LayoutWrapper<>(17, eInvoiceToastBack);
                adapter.lists.add(i + 1, layoutWrapperEInvoice);
                adapter.notifyItemInserted(i + 1);
                return;
            }
        }
    }

    private void buildEInvoiceDialog() {
        // The dialog is created once; each choice updates the invoice row text and the stored
        // invoice map.
        if (eInvoiceDialog == null) {
            eInvoiceDialog = new EInvoiceDialog(context);
            eInvoiceDialog.setAction(new EInvoiceDialog.IOpenAction() {
                @Override
                public void onNoNeed(Map map) {
                    updateEInvoceToast(map, "暂不需要");
                }

                @Override
                public void onPersonal(Map map) {
                    // The row text joins two map values with a dash; invoiceContent X and
                    // invoiceTitleType Y give "X-Y".
                    String eInvoiceToastBack = map.get("invoiceContent") + "-" + map.get("invoiceTitleType");
                    updateEInvoceToast(map, eInvoiceToastBack);
                }

                @Override
                public void onCompany(Map map) {
                    String eInvoiceToastBack = map.get("invoiceContent") + "-" + map.get("invoiceTitleType");
                    updateEInvoceToast(map, eInvoiceToastBack);
                }
            });
        } else {
            eInvoiceDialog.show();
        }
    }

    /**
     * Saves the text and map, then updates the first type 17 row in place; with no rows only the
     * text and map are stored.
     */
    private void updateEInvoceToast(Map map, String eInvoiceToastBack) {
        eInvoiceToast = eInvoiceToastBack;
        saveMapAndPersonInfo(map);
        if (adapter == null || CollectionUtil.isEmptyOrNull(adapter.lists)) {
            return;
        }
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).type == 17) {
                LayoutWrapper wrapper = adapter.lists.get(i);
                if (wrapper == null) return;
                wrapper.data = eInvoiceToastBack;
                adapter.lists.set(i, wrapper);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Finds the request entry for the changed goods, writes buyNum into skuList, clears the
     * coupon, sets ABLE and settles again, handing addSubCount and debounceTime over as the index
     * and num.
     */
    private void updateChangeNum(int buyNum, String goodsId, String skuCode, int addSubCount, int debounceTime) {
        if (TextUtils.isEmpty(skuList)) return;
        Gson gson = new Gson();
        Type type = new TypeToken<List<SettlementRequestBody>>() {
        }.getType();
        List<SettlementRequestBody> requestList = gson.fromJson(skuList, type);
        // numChange is set before matching, so it stays true even when no entry matches.
        if (requestList.isEmpty()) return;
        numChange = true;
        for (SettlementRequestBody body : requestList) {
            // Ordinary goods need an exact goods_id; packs (goods_type 2) match by prefix, with
            // sku codes built by skuCodeBuild.
            if (body.goods_type != 2) {
                if (goodsId.equals(body.goods_id) && skuCode.equals(body.sku_code)) {
                    body.num = buyNum;
                    skuList = gson.toJson(requestList);
                    couponId = "";
                    is_used_coupon = OrderDetailActivity.FunctionSet.ABLE;
                    startSettleInAct(addSubCount, debounceTime);
                    break;
                }
            } else {//套组
                if (goodsId.startsWith(body.goods_id) && skuCode.equals(body.sku_code)) {
                    body.num = buyNum;
                    skuList = gson.toJson(requestList);
                    couponId = "";
                    is_used_coupon = OrderDetailActivity.FunctionSet.ABLE;
                    startSettleInAct(addSubCount, debounceTime);
                    break;
                }

            }

        }

    }

    /**
     * 套组商品sku_code为空时，用商品id拼接套组及赠品的sku_code，
     * 提前处理，方便之后调用
     */
    private void skuCodeBuild() {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<SettlementRequestBody>>() {
            }.getType();
            List<SettlementRequestBody> requestList = gson.fromJson(skuList, type);
            if (requestList == null) return;
            for (SettlementRequestBody body : requestList) {
                // A pack with goods id G, pack sku codes a and b and present sku code c gets
                // sku_code "G_a_b_c"; entries that already have a sku_code are left alone.
                if (TextUtils.isEmpty(body.sku_code) && body.goods_type == 2) {
                    body.sku_code = body.goods_id;

                    if (body.pack_list != null) {
                        for (Map map : body.pack_list) {
                            body.sku_code += "_" + map.get("sku_code");
                        }
                    }
                    if (body.present_list != null) {
                        for (Map map : body.present_list) {
                            body.sku_code += "_" + map.get("sku_code");
                        }
                    }

                }
            }
            skuList = gson.toJson(requestList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void initRoleLayout() {
        // Box type 1 uses subscription titles and in ADD mode shows the pay tip and guide; box
        // type 2 uses delivery titles; other values keep the layout as it is.
        switch (boxOrderType) {
            case 1:
                btn_action.setText(getString(R.string.to_pay2));
                if (orderDetailType == IType.OrderDetail.ADD) {
                    setMyTitle(getString(R.string.title_confirm_subscription));
                    layout_look.setVisibility(View.VISIBLE);
                    tv_pay_tip.setVisibility(View.VISIBLE);
                    GuideviewUtils.showConfirmSubscriptionGuideView(this, findViewById(R.id.guide), true);
                } else {
                    setMyTitle(getString(R.string.title_subscription_detail));
                    layout_look.setVisibility(View.GONE);
                    tv_pay_tip.setVisibility(View.GONE);
                }
                break;
            case 2:
                btn_action.setText(getString(R.string.go_pay_fee));
                layout_look.setVisibility(View.GONE);
                tv_pay_tip.setVisibility(View.GONE);
                if (orderDetailType == IType.OrderDetail.ADD) {
                    setMyTitle(R.string.title_delivery);
                    // Box type 2 in ADD mode has a transparent title with a white status bar.
                    layout_title.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
                    }
                } else {
                    setMyTitle(R.string.title_delivery_order);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_look_guide)
    public void lookGuide() {
        new SubscribeGuideDialog(DeliveryPageActivity.this, true).show();
    }

    @OnClick(R.id.btn_close)
    public void CloseTip() {
        // Hides the guide tip bar until the layout is set up again.
        layout_look.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are also forwarded to the UnionPay handler so a card payment started from the
        // pay dialog can finish.
        UnionPayImpl.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }
}
