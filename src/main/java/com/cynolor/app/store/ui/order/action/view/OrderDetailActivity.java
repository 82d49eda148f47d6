/*
 * Runs the order screen in one of several modes, chosen by the launch extra read in getIntent. ADD
 * confirms a new order from a serialized SKU list. ADD_H5 confirms one built from an item list and
 * an address object. Any other value shows an order that was already placed. initView calls
 * initOrderView, which asks the presenter for a settlement or for order details; the presenter
 * answers through showOrderSettle, showOrderSettleN or showOrderDetail, and each answer rebuilds
 * the row list and the adapter. Placing or paying an order switches orderDetailType to SHOW and
 * reloads. RxBus events re-settle or reload, and a per-second countdown tracks unpaid orders.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.EInvoiceDialog;
import com.cynolor.app.base.widget.dialog.RefundsListDialog;
import com.cynolor.app.base.widget.dialog.coupon.CouponListDialogFragment;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.box.bus.BoxCarExecuteDelSucBus;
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
import com.cynolor.app.store.adapter.OrderRecyclerViewAdapter;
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
import com.cynolor.app.store.entity.resp.goods.OrderBase;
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
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderBalanceItem;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderExpress;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.groupBuying.view.InviteGroupBuyingActivity;
import com.cynolor.app.store.ui.order.action.contract.IOrderDetailContract;
import com.cynolor.app.store.ui.order.action.presenter.OrderDetailPresenter;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;
import com.cynolor.app.store.ui.order.bus.RefreshOrderBus;
import com.cynolor.app.store.ui.refunds.view.RefundsMoneyGoodsActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsOnlyMoneyActivity;
import com.cynolor.app.store.ui.refunds.view.SelectRefundTypeActivity;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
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
 * Many fields below are rewritten by presenter callbacks and bus events during the screen's life,
 * among them orderNo, couponId, addrssId, skuList, total and orderDetailType. Keep them consistent
 * before triggering another settlement or order request.
 */
public class OrderDetailActivity extends BaseMVPActivity<OrderDetailPresenter> implements IOrderDetailContract.View {
    @BindView(R.id.rv_order_detail)
    public RecyclerView rv_order_detail;
    @BindView(R.id.btn_eval)
    public Button btn_eval;
    @BindView(R.id.btn_action)
    public Button btn_action;
    @BindView(R.id.btn_forbid)
    public Button btn_forbid;
    /**
     * Bound to the btn_action2 view but used only as the cancel-order button; see
     * showCancelButton.
     */
    @BindView(R.id.btn_action2)
    public Button btn_cancel;
    @BindView(R.id.tv_all_goods_count)
    public TextView tv_all_goods_count;
    @BindView(R.id.tv_all_price)
    public TextView tv_all_price;
    @BindView(R.id.layout_bottom)
    public View layout_bottom;
    /**
     * Box-price and mark-up rows are shown only by showPriceCount when boxOrderType is 3, in place
     * of the normal price block.
     */
    @BindView(R.id.layout_box_price)
    View layout_box_price;
    @BindView(R.id.layout_markup_price)
    View layout_markup_price;
    @BindView(R.id.tv_box_price)
    TextView tv_box_price;
    @BindView(R.id.tv_markup_price)
    TextView tv_markup_price;
    @BindView(R.id.layout_price)
    public View layout_price;
    @BindView(R.id.layout_action)
    public View layout_action;
    @BindView(R.id.btn_open_einvoice)
    public Button btn_openEInvoice;
    /**
     * The tip bar shows either the shipping address (checkAddressIfNull) or a delivery-zone notice
     * with a remove link (showOrderSettle); showOrderDetail hides it.
     */
    @BindView(R.id.layout_tip)
    LinearLayout layout_tip;
    @BindView(R.id.textview_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip_remove)
    TextView tv_tip_remove;
    /**
     * Replaced through createAdapter on every settlement or detail callback, so every listener
     * must be attached again after each rebuild, which is what those callbacks do.
     */
    OrderRecyclerViewAdapter adapter;
    /**
     * Exit-confirmation dialog built in onBackPressed; while it is showing, the countdown rewrites
     * its content every second.
     */
    AlertDialogV5 cancleDialog;
    Flowable flowable;
    /**
     * Created lazily by showPayDialog and reused for later payments; addOrderStatus and
     * onBtnActionClick reopen it for an order that already exists.
     */
    PayDialog payDialog;
    List<LayoutWrapper> list = new ArrayList<>();
    /**
     * Usable and unusable coupons from the latest settlement, handed to the coupon dialog in
     * showCouponDialogFragment.
     */
    List<CouponItem> couponList = new ArrayList<>();
    List<CouponItem> unableCouponList = new ArrayList<>();
    /**
     * True only after setFullBtnAction(true) has stretched the buttons, so setFullBtnAction(false)
     * undoes the stretch once and otherwise does nothing.
     */
    private boolean isFullBtnAction;

    /**
     * Copies each launch extra into its field only when the key is present, so any absent key
     * leaves the field's declared default. Because every read is guarded by hasExtra, the default
     * given to getIntExtra applies only when the key exists with a non-int value. The startOrder,
     * startOrderN and startOrderDetail helpers write these keys.
     */
    @Override
    protected void getIntent(Intent getIntent) {
        if (getIntent != null) {
            if(getIntent.hasExtra("BSNL_sku_list")) {
                skuList = getIntent.getStringExtra("BSNL_sku_list");
            }
            if(getIntent.hasExtra("BSNL_coupon_id")) {
                couponId = getIntent.getStringExtra("BSNL_coupon_id");
            }
            if(getIntent.hasExtra("BSNL_address_id")) {
                addrssId = getIntent.getStringExtra("BSNL_address_id");
            }
            if(getIntent.hasExtra("BSNL_order_id")) {
                orderNo = getIntent.getStringExtra("BSNL_order_id");
            }
            if(getIntent.hasExtra("BSNL_order_detail")) {
                orderDetailType = getIntent.getIntExtra("BSNL_order_detail", IType.OrderDetail.ADD);
            }
            if(getIntent.hasExtra("BSNL_from_page")) {
                fromPage = getIntent.getStringExtra("BSNL_from_page");
            }
            if(getIntent.hasExtra("BSNL_message_id")) {
                messageId = getIntent.getStringExtra("BSNL_message_id");
            }
            if(getIntent.hasExtra("BSNL_firstseat")) {
                firstSeat = getIntent.getStringExtra("BSNL_firstseat");
            }
            if(getIntent.hasExtra("BSNL_preseat")) {
                preseat = getIntent.getStringExtra("BSNL_preseat");
            }
            if(getIntent.hasExtra("BSNL_order_item_list")) {
                // startOrderN stores the item list as a Serializable, so it comes back through an
                // unchecked cast to List.
                order_item_list = (List<OrderItemList>) getIntent.getSerializableExtra("BSNL_order_item_list");
            }
            if(getIntent.hasExtra("BSNL_receiver_address")) {
                receiver_address = (Address) getIntent.getSerializableExtra("BSNL_receiver_address");
            }
            if(getIntent.hasExtra("BSNL_liveId")) {
                liveId = getIntent.getStringExtra("BSNL_liveId");
            }
            if(getIntent.hasExtra("BSNL_anchorinviteCode")) {
                anchorinviteCode = getIntent.getStringExtra("BSNL_anchorinviteCode");
            }

            if(getIntent.hasExtra("BSNL_box_order_type")) {
                boxOrderType = getIntent.getIntExtra("BSNL_box_order_type", 2);
            }
            if(getIntent.hasExtra("BSNL_order_entry_type")) {
                // startOrder puts a boxed Integer here, so it is read back as a Serializable; it
                // is null if the caller passed null.
                orderEntryType = (Integer) getIntent.getSerializableExtra("BSNL_order_entry_type");
            }
        }
    }

    /**
     * Chooses the first request by mode. ADD reads flags from the first SKU entry and requests a
     * settlement. ADD_H5 disables coupons and requests the item-list settlement. Every other mode
     * loads order details. The payment paths also call this again after flipping orderDetailType
     * to SHOW, so the same screen moves from confirmation to detail.
     */
    public void initOrderView() {
        if (orderDetailType == IType.OrderDetail.ADD) {
            setMyTitle(R.string.sure_order);
            if (!TextUtils.isEmpty(skuList)) {
                // The cached value is the raw list as received, before skuCodeBuild rewrites
                // skuList below.
                BsnlCacheSDK.put("BSNL_sku_list", skuList);
                try {
                    JSONArray array = new JSONArray(skuList);
                    // Only the first entry is inspected, so its from_type, group ids and gift flag
                    // stand for the whole order. An empty array throws JSONException here; the
                    // catch then skips skuCodeBuild, but the settlement below still starts.
                    JSONObject json = array.getJSONObject(0);
                    if (json != null) {
                        if (json.has("from_type")) {
                            fromType = json.getInt("from_type");
                        }
                        if (json.has("group_id")) {
                            groupId = json.getString("group_id");
                            if (!com.cynolor.app.base.util.StringUtil.isBlank(groupId)) {
                                BsnlCacheSDK.put("tag_cachegroup_id", groupId);
                            }
                        }
                        if (json.has("group_buying_id")) {
                            groupBuyingId = json.getString("group_buying_id");
                        }
                        // isGiftType changes only when the key is present: a non-empty
                        // bonus_gift_id sets it and an empty one clears it.
                        if (json.has("bonus_gift_id")) {
                            if (!TextUtils.isEmpty(json.getString("bonus_gift_id"))) {
                                isGiftType = true;
                            } else {
                                isGiftType = false;
                            }
                        }
                        // Coupons are switched off for the live-stream condition and for from_type
                        // 19 or 22; startSettleInAct sends the resulting is_used_coupon.set code
                        // (0 here) to the presenter.
                        if (LiveDataUtils.isDisableCoupon()) {
                            is_used_coupon = FunctionSet.DISABLE;
                        }
                        if (fromType == 19) {
                            is_used_coupon = FunctionSet.DISABLE;
                        }
                        if (fromType == 22) {
                            is_used_coupon = FunctionSet.DISABLE;
                        }
                    }
                    // Runs only if the JSON parse above succeeded.
                    skuCodeBuild();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Requested even when skuList is empty, with whatever coupon, red-packet and address
            // ids are held.
            startSettleInAct();
        } else if (orderDetailType == IType.OrderDetail.ADD_H5) {
            setMyTitle(R.string.sure_order);
            is_used_coupon = FunctionSet.DISABLE;
            startSettleNInAct();
        } else {
            // Detail mode: the posted box-car event goes out on every entry into this branch,
            // including re-entry after a payment.
            RxBus.getDefault().post(new BoxCarExecuteDelSucBus());
            setMyTitle(R.string.order_detail);
            mPresenter.getOrderDetail(orderNo);
            // These titles replace the one set just above. Box type 0 or any unlisted value keeps
            // the default order-detail title. boxOrderType is still the launch value here;
            // showOrderDetail later overwrites it from the server without retitling.
            switch (boxOrderType) {
                case 1:
                    setMyTitle("申购订单详情");
                    break;
                case 2:
                    setMyTitle("提货订单详情");
                    break;
                case 3:
                    setMyTitle(R.string.order_detail);
                    break;
            }
        }
    }

    /**
     * Sends the current remark in message, so text typed into the remark row is included in every
     * re-settlement.
     */
    private void startSettleNInAct() {
        mPresenter.getOrderSettleN(order_item_list, couponId, receiver_address, message);
    }

    /**
     * is_used_coupon goes out as its numeric code: ABLE 1, DISABLE 0, UNUSE 2.
     */
    private void startSettleInAct() {
        mPresenter.getOrderSettle(skuList, couponId, hongbaoId, addrssId, is_used_coupon.set, boxOrderType);
    }

    /**
     * Sets the bottom bar from the order's status code. btn_eval is hidden first so a reload never
     * keeps a stale evaluate button, while an unmatched code leaves everything else as it was.
     * showOrderDetail turns an expired unpaid order into status 7, so it lands in the hidden-bar
     * case. Because showOrderDetail sets SHOW before calling here, each showPriceCount call below
     * hides the price block and mainly stores total.
     */
    public void initViewByOrderStatus(OrderDetail orderDetail) {
        btn_eval.setVisibility(View.GONE);
        switch (orderDetail.status) {
            case 6:
                layout_bottom.setVisibility(View.GONE);
                break;
            case 1://待支付
                layout_bottom.setVisibility(View.VISIBLE);
                showCancelButton(orderDetail.order_no);
                btn_action.setVisibility(View.VISIBLE);
                btn_action.setText(R.string.to_pay2);
                btn_action.setTag(IType.OrderAction.Pay);
                // For unpaid orders total is stored here, and showPayDialog and the password cache
                // read it; statuses 3, 10 and 4 pass zeros instead.
                showPriceCount(orderDetail.goods_num, orderDetail.total, orderDetail.pay_integral,orderDetail.mark_up_goods_fee);
                if (3 == boxOrderType) {
                    btn_action.setText(R.string.to_pay2);
                }
                break;
            case 2:
            case 5:
            case 7:
            case 8:
                layout_bottom.setVisibility(View.GONE);
                break;
            case 3:
            case 10://待收货
                layout_bottom.setVisibility(View.VISIBLE);
                showPriceCount(0, 0, 0, 0);
                showAction(R.string.sure_received, IType.OrderAction.Received);
                break;
            case 4://待评价
                showPriceCount(0, 0, 0, 0);
                btn_action.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.VISIBLE);
                // comment_status 1 and 2 pick the evaluate or my-evaluation label; any other value
                // leaves btn_eval hidden.
                if (orderDetail.comment_status == 1) {
                    btn_eval.setVisibility(View.VISIBLE);
                    btn_eval.setText(R.string.at_once_eval);
                } else if (orderDetail.comment_status == 2) {
                    btn_eval.setVisibility(View.VISIBLE);
                    btn_eval.setText(R.string.my_eval);
                }
                break;
            case 9://支付中
                layout_bottom.setVisibility(View.VISIBLE);
                showAction(R.string.paying, IType.OrderAction.PAYING);
                showPriceCount(orderDetail.goods_num, orderDetail.total, orderDetail.pay_integral,orderDetail.mark_up_goods_fee);
                break;
            case 11://拼团分享
                layout_bottom.setVisibility(View.VISIBLE);
                showAction(R.string.invite_friends_to_make_lists, IType.OrderAction.UN_SHARE);
                showPriceCount(orderDetail.goods_num, orderDetail.total, orderDetail.pay_integral,orderDetail.mark_up_goods_fee);
                break;
            default:
                break;
        }
    }

    /**
     * A strId of 0 keeps the current label. The tag is what onBtnActionClick switches on in SHOW
     * mode, so showing a button and tagging it must happen together.
     */
    private final void showAction(int strId, int tag) {
        if (btn_action != null) {
            btn_action.requestFocus();
            btn_action.setVisibility(View.VISIBLE);
            if (strId != 0)
                btn_action.setText(strId);
            btn_action.setTag(tag);
        }
    }

    /**
     * The confirm handler reads the orderNo field at click time, not the argument. The result
     * arrives through cancelOrderStatus, which reloads the details.
     */
    private void showCancelButton(String orderNo) {
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(v -> new AlertDialogV5.Builder(OrderDetailActivity.this)
                .setTitle(R.string.cancel_order)
                .setContent(R.string.confirm_cancel_order)
                .setConfirmButton(R.string.sure)
                .setCancelButton(R.string.cancel)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.cancelOrder(OrderDetailActivity.this.orderNo);
                        }
                    }
                }).show());
    }

    /**
     * Stores total, then hides the price block when count, total and points are all zero (the
     * mark-up fee is not checked) or when in SHOW mode. Otherwise box orders of type 3 show points
     * and the mark-up fee instead of a money price. Other orders show the amount left after
     * balance: total 100 with availableBalancePayAmt 30 gives channelPayAmt 70, shown with the ¥
     * sign. When balance covers the whole total, channelPayAmt is 0 and the price text is hidden.
     */
    public void showPriceCount(int goodsCount, double total, double pay_integral,double mark_up_goods_fee) {
        this.total = total;
        if ((goodsCount == 0 && total == 0.0 && pay_integral == 0.0) || orderDetailType == IType.OrderDetail.SHOW) {
            layout_price.setVisibility(View.GONE);
            // Returns the buttons to compact size only if they had been stretched.
            setFullBtnAction(false);
        } else {
            layout_price.setVisibility(View.VISIBLE);
            tv_all_goods_count.setText(getString(R.string.all_goods_count, "" + goodsCount));
            totalStr = com.cynolor.app.base.util.StringUtil.formatPrice(total);
            if (3 == boxOrderType) {
                layout_price.setVisibility(View.GONE);
                layout_box_price.setVisibility(View.VISIBLE);
                tv_box_price.setText(com.cynolor.app.base.util.StringUtil.format2BigDecimalPrice(pay_integral));
                if (mark_up_goods_fee > 0) {
                    layout_markup_price.setVisibility(View.VISIBLE);
                    tv_markup_price.setText(com.cynolor.app.base.util.StringUtil.format2BigDecimalPrice(mark_up_goods_fee));
                } else {
                    layout_markup_price.setVisibility(View.GONE);
                }
            } else {
                // showPayDialog reads this value: when it is exactly 0 on an ordinary order, the
                // pay sheet is skipped.
                channelPayAmt = total - availableBalancePayAmt;
                tv_all_price.setText(SpanUtil.buildPriceText(context, "¥", "¥ " + com.cynolor.app.base.util.StringUtil.format2BigDecimalPrice(channelPayAmt)));
                tv_all_price.setVisibility(channelPayAmt == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Switches the action area between a full-width bar with 40dp buttons and a compact right-hand
     * bar with 35dp buttons. The full form also hides the price block.
     */
    private void setFullBtnAction(boolean isFull) {
        if (isFull) {
            isFullBtnAction = true;
            layout_price.setVisibility(View.GONE);
            layout_action.setBackgroundResource(R.drawable.bg_white_shadow_rect_top2);
            layout_action.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            btn_action.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            btn_action.getLayoutParams().height = DensityUtil.dp2px(40);
            btn_forbid.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            btn_forbid.getLayoutParams().height = DensityUtil.dp2px(40);
        } else {
            // Repeated false calls return here without touching the layout params.
            if (!isFullBtnAction) {
                return;
            }
            isFullBtnAction = false;
            layout_action.setBackgroundResource(R.drawable.bg_white_shadow_rect_top);
            layout_action.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btn_action.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btn_action.getLayoutParams().height = DensityUtil.dp2px(35);
            btn_forbid.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btn_forbid.getLayoutParams().height = DensityUtil.dp2px(35);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the settlement screen was left, for example to pick an address, so onResume
        // can check the address again.
        isSettleStop = true;
    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    boolean isSettleStop;

    @Override
    protected void onResume() {
        super.onResume();
        // When returning to a confirmation screen that still has no address, the add-address
        // prompt is shown again. Detail mode skips this check.
        if (isSettleStop) {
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
        // Cleared on every resume so the address check runs only once per return.
        isSettleStop = false;
        // isMicPayStop is set by the pay sheet's clickMicPay; coming back from that payment in
        // detail mode refetches the order so its new status shows.
        if (isMicPayStop && orderDetailType == IType.OrderDetail.SHOW) {
            if (!TextUtils.isEmpty(orderNo)) {
                mPresenter.getOrderDetail(orderNo);
            }
            isMicPayStop = false;
        }

    }

    boolean isMicPayStop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            if (rv_order_detail != null) {
                // getItemAnimator can return null; the catch absorbs that and the screen continues
                // with default animations.
                rv_order_detail.getItemAnimator().setAddDuration(100);
                rv_order_detail.getItemAnimator().setChangeDuration(100);
                rv_order_detail.getItemAnimator().setMoveDuration(100);
                rv_order_detail.getItemAnimator().setRemoveDuration(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (btn_back != null) {
            btn_back.setOnClickListener(v -> onBackPressed());
        }
        // The first request starts here, before loadService is registered just below. The show*
        // callbacks call loadService, so they rely on the response arriving after this method
        // returns.
        initOrderView();

        // The LoadSir wrapper's retry calls reload, and its empty state uses the order-detail
        // variant of the empty layout.
        loadService = LoadSir.getDefault().register(findViewById(R.id.rv_order_detail), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setOrderDetailEmpty(context, view);
            }
        });
        rv_order_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // height -1 means not yet set; the first scroll fixes the fade distance at 150 px.
                if (height == -1) {
                    height = 150;
                }
                if (drawable_2 == null) {
                    drawable_2 = ContextCompat.getDrawable(context, R.drawable.btn_bg_round_detail_top);
                }
                // overallYScroll is the running sum of dy. With height 150, a total of 75 gives
                // scale 0.5 and alpha 127.5, so the drawable gets (int)(255 - 127.5) = 127. At 150
                // or more it is fully transparent, and at 0 or below fully opaque.
                overallYScroll = overallYScroll + dy;
                // fade the top background out over the first `height` pixels of scrolling
                if (overallYScroll <= 0) {
                    drawable_2.setAlpha(255);
                } else if (overallYScroll > 0 && overallYScroll <= height) {
                    float scale = (float) overallYScroll / height;
                    float alpha = (255 * scale);
                    drawable_2.setAlpha((int) (255 - alpha));
                } else {
                    drawable_2.setAlpha(0);
                }
            }
        });

        // messageId is present only when a launch passed BSNL_message_id.
        if (!StringUtil.isBlank(messageId)) {
            mPresenter.getMessageDetail(messageId);

        }

    }

    @Override
    protected void initListener() {
        // Which listeners are registered depends on the mode when this runs. The ADD listeners
        // stay active after an order is placed and the mode becomes SHOW, while detail-only
        // listeners are never added later.
        if (orderDetailType == IType.OrderDetail.ADD || orderDetailType == IType.OrderDetail.ADD_H5) {
            // verifyPasswordSuc posts PayResultBus(0). Status 0 hides the pay sheet, then either
            // reloads the details when noneedPay is set or closes the screen. Other status values
            // are ignored.
            disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
                switch (bus.status) {
                    case 0:
                        if (payDialog != null) {
                            payDialog.hide();
                        }
                        if (bus.noneedPay) {
                            mPresenter.getOrderDetail(orderNo);
                        } else {
                            finish();
                        }
                        break;
                }
            }));
            // Address events: type 20 clears the current address when its id or code matches the
            // one held. Type 19 adopts the address, matching the request code goAddressList
            // passes, and re-settles. For ADD_H5 the whole address object is kept; ADD keeps only
            // its id.
            disposables.add(RxBus.getDefault().toObservable(Address.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Address>() {
                @Override
                public void accept(Address address) throws Exception {
                    if (address != null) {
                        if (address.type == 20) {
                            if (!TextUtils.isEmpty(addrssId) && addrssId.equals(address.address_id)) {
                                clearAddress();
                            }
                            if (receiver_address != null && receiver_address.getCode().equals(address.getCode())) {
                                clearAddress();
                            }
                        } else if (address.type == 19) {
                            addrssId = address.address_id;
                            if (orderDetailType == IType.OrderDetail.ADD_H5) {
                                receiver_address = address;
                                startSettleNInAct();
                            } else if (orderDetailType == IType.OrderDetail.ADD) {
                                startSettleInAct();
                            }
                        }
                    }
                }
            }));
            // AddressBus type 18 re-settles with the address already held.
            disposables.add(RxBus.getDefault().toObservable(AddressBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
                if (bus != null) {
                    if (bus.type == 18) {
                        if (orderDetailType == IType.OrderDetail.ADD_H5) {
                            startSettleNInAct();
                        } else if (orderDetailType == IType.OrderDetail.ADD) {
                            startSettleInAct();
                        }
                    }
                }
            }));
        } else {
            // Bill events reload only when they carry this screen's order number.
            disposables.add(RxBus.getDefault().toObservable(BillBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BillBus>() {
                @Override
                public void accept(BillBus payResultBus) throws Exception {
                    if (payResultBus != null && !TextUtils.isEmpty(payResultBus.orderNo) && payResultBus.orderNo.equals(orderNo)) {
                        mPresenter.getOrderDetail(orderNo);
                    }
                }
            }));
            // Refund-status changes reload after 1.5 s, and not at all once the activity is
            // finishing.
            disposables.add(RxBus.getDefault().toObservable(OrderRefundsStatusBus.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<OrderRefundsStatusBus>() {
                        @Override
                        public void accept(OrderRefundsStatusBus orderRefundsStatusBus) throws Exception {
                            if (!isFinishing())
                                mPresenter.getOrderDetail(orderNo);
                        }
                    }));

        }

        // Registered in every mode; reload picks the right request for the current mode.
        disposables.add(RxBus.getDefault().toObservable(RefreshOrderBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshOrderBus>() {
                    @Override
                    public void accept(RefreshOrderBus refreshOrderBus) throws Exception {
                        reload();
                    }
                }));
    }

    @Override
    protected void initData() {

    }


    /**
     * Same dispatch as initOrderView, but without titles, SKU parsing or the box-car event. This
     * is the retry and refresh path.
     */
    public void reload() {
        if (orderDetailType == IType.OrderDetail.ADD) {
            startSettleInAct();
        } else if (orderDetailType == IType.OrderDetail.ADD_H5) {
            startSettleNInAct();
        } else {
            mPresenter.getOrderDetail(orderNo);
        }
    }

    @Override
    public void cancelOrderStatus(boolean status) {
        if (status) {
            // Setting isCountDownCancel makes the running countdown's remaining ticks skip their
            // decrement until the reload below starts a fresh timer.
            isCountDownCancel = true;
            ToastUtils.showShort(R.string.cancel_succ);
            // Tells order lists to refresh with the same event code used after placing an order
            // and when the countdown expires.
            RxBus.getDefault().post(new OrderStatusBus(1));
            if (mPresenter != null) {
                mPresenter.getOrderDetail(orderNo);
            }
        }
    }

    @Override
    public void confirmOrder(boolean status) {
        if (status) {
            ToastUtils.showShort(R.string.confirm_succ);
            RxBus.getDefault().post(new OrderStatusBus(3));
            if (mPresenter != null) {
                mPresenter.getOrderDetail(orderNo);
            }
        }
    }

    /**
     * On success, orderNo becomes the new order's number, the pay sheet opens, and cart, goods and
     * order-list screens are notified. An invoice choice made before placing is then submitted
     * with the order number under the "orderNo" key and false as the second argument;
     * startOpenEInvoice uses true.
     */
    @Override
    public void addOrderStatus(OrderAdd orderAdd, Map openEInvoiceMap) {

        if (orderAdd != null) {
            if (orderAdd.order_no != null && !TextUtils.isEmpty(orderAdd.order_no)) {
                orderNo = orderAdd.order_no;
                SensorsOrderDetailUtils.onBuyBxSensors(orderBase, orderNo, couponId);
                showPayDialog(orderNo);
                RxBus.getDefault().post(new ShoppingCartBus(true));
                RxBus.getDefault().post(new GoodsDetailsBus(true));
                //修改订单列表状态
                RxBus.getDefault().post(new OrderStatusBus(1));
                if (openEInvoiceMap != null) {
                    openEInvoiceMap.put("orderNo", orderNo);
                    mPresenter.getOpenEInvoice(openEInvoiceMap, false);
                }
            }
        } else {
            // Reached only when the presenter passes a null result; a present result with an empty
            // order_no does nothing.
            ToastUtils.showShort("下单失败");
        }
    }

    @Override
    public void addOrderFail(String msg, boolean isGroupFail, OrderAdd add) {
        // The code arrives as the message text. "5000" sends the user to the group-invite screen
        // with the cached group id and closes this one.
        if (String.valueOf(5000).equals(msg)) {
            Intent inviteIntent = new Intent(OrderDetailActivity.this, InviteGroupBuyingActivity.class);
            if (!com.cynolor.app.base.util.StringUtil.isBlank(groupId)) {
                inviteIntent.putExtra("tag_cachegroup_id", groupId);
            }
            inviteIntent.putExtra("BSNL_GROUP_STATUS", true);
            startActivity(inviteIntent);
            finish();
        } else {
            if (add != null && add.skuCodeList != null) {
                // Sold-out SKU codes accumulate across failed attempts; nothing in this class
                // clears saleOutList. The settlement callbacks re-check it, so the action button
                // stays disabled after later re-settlements.
                saleOutList.addAll(add.skuCodeList);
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
    }


    /**
     * Invoice request built from the invoice dialog plus user fields by saveMapAndPersonInfo. It
     * stays null until a choice is made, and addOrder or addOrderN then receive null.
     */
    private Map einvoiceMap;

    /**
     * Invoice request for an order already placed; it is triggered from the reopen button set up
     * in onGetEInvoiceDetail. When map is null, einvoiceMap keeps its previous contents and, if it
     * exists, is sent again with the new number.
     */
    public void startOpenEInvoice(Map map, String orderNo) {
        saveMapAndPersonInfo(map);
        if (einvoiceMap != null) {
            einvoiceMap.put("orderNO", orderNo);
            mPresenter.getOpenEInvoice(einvoiceMap, true);
        }
    }

    /**
     * Renders an existing order. It fixes the mode at SHOW, stores status and deadline, sets the
     * bottom bar, rebuilds rows and adapter, and restarts the payment countdown for unpaid orders.
     * It runs on first load and on every reload, including reloads started by the countdown
     * itself.
     */
    @Override
    public void showOrderDetail(boolean isSuccess, OrderDetail orderDetail) {
        if (isSuccess) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
        if (orderDetail != null) {
            // The server's box type replaces the launch value, which changes createAdapter's
            // integral mode and showPayDialog's zero-amount shortcut.
            boxOrderType = orderDetail.box_order_type;
            // The server's channel amount is used only when already in detail mode. Arriving from
            // a confirmation screen keeps the value computed from the settlement.
            if (orderDetailType == IType.OrderDetail.SHOW) {
                channelPayAmt = orderDetail.channel_pay_amt;
            }

            // An unpaid order whose deadline has passed is shown as status 7. That hides the
            // bottom bar, skips the countdown, and stops onBackPressed from asking to pay.
            if (orderDetail.status == 1 && orderDetail.pay_expiry <= 0) {
                orderDetail.status = 7;
            }
            if (orderDetail.isEInvoice()) {
                mPresenter.getEInvoiceDetail(orderNo);
            }
            orderDetailType = IType.OrderDetail.SHOW;
            orderStatus = orderDetail.status;
            orderCountDownTime = orderDetail.pay_expiry;
            initViewByOrderStatus(orderDetail);

            OrderDetailUtil build = new OrderDetailUtil(orderDetail);
            list = build.build("", boxOrderType);
            adapter = createAdapter();
            adapter.addSourceLists(list);
            LinearLayoutManager linearLayout = new LinearLayoutManager(this);
            rv_order_detail.setLayoutManager(linearLayout);
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_order_detail.getItemAnimator();
            // Change animations are off so the per-second notifyItemChanged(0) redraws the status
            // row without a cross-fade.
            itemAnimator.setSupportsChangeAnimations(false);
            rv_order_detail.setAdapter(adapter);
            adapter.setOnOrderDetail(new BaseShopViewHolder.IOnOrderDetail() {
                @Override
                public void onGoEInvoiceDetail(EInvoice invoiceRootBean) {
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
                    // Pack goods (showType 17) look up refunds by goods id; other goods use the
                    // order item id. getRefundsList receives the answer.
                    if (goods.showType == 17) {
                        mPresenter.getRefundsListByPack(goods.goods_id, orderNo);
                    } else {
                        mPresenter.getRefundsList(goods.order_item_id, orderNo);
                    }
                }
            });
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
                @Override
                public void onItemClick(int position, LayoutWrapper layoutWrapper) {
                    if (layoutWrapper != null) {
                        // Row type 8 opens tracking for the express entry at its index. Row type 4
                        // opens the goods page, with the exceptions below.
                        switch (layoutWrapper.type) {
                            case 8:
                                OrderExpress data = (OrderExpress) layoutWrapper.data;
                                ExpressActivity.start(context, orderNo, data.index);
                                break;
                            case 4:
                                Goods goods = (Goods) layoutWrapper.data;
                                if (goods != null) {
                                    // Goods priced by level and goods with from_type 11 or 12 have
                                    // no detail page to open from here.
                                    if (goods.isShowPriceByLevel) {
                                        return;
                                    }
                                    if (goods.from_type == 11) {
                                        return;
                                    }
                                    if (goods.from_type == 12) {
                                        return;
                                    }
                                    if (goods.partherGoods != null) {
                                        goods.partherGoods.goGoodsDetailsActivity(context, "order_detail", context.getString(R.string.order_detail));
                                    } else {
                                        // Order type 25 opens the group-buy page. from_type 261
                                        // goods do nothing. Everything else goes to the normal
                                        // goods page.
                                        if (orderDetail.type == 25) {
                                            ArouterUtils.goToGroupBuy(context, goods.goods_id, goods.group_buying_id, orderDetail.type, goods.type, "", "", firstSeat);
                                        } else if (goods.from_type == 261) {
                                            return;
                                        } else {
                                            if (goods.type == 1 && (goods.from_type == 30
                                                    || goods.from_type == 31)) {
                                                // This mutates the row's own Goods object, so
                                                // from_type 30 or 31 on a type-1 goods stays reset
                                                // to 1 with no activity id until the next rebuild.
                                                goods.from_type = 1;
                                                goods.activity_id = "";
                                            }
                                            goods.goGoodsDetailsActivity(context,
                                                    "order_detail",
                                                    context.getString(R.string.order_detail));
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            });
            // Disposing first keeps a reload from leaving two timers decrementing the same status
            // row.
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
                countDownDisposable = null;
            }
            if (orderDetail.status == 1) {
                // This return also skips the share-data and tip handling at the end of the method.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The first row is cast to OrderStatus; OrderDetailUtil is expected to put the
                // status row first.
                LayoutWrapper wrapper = list.get(0);
                // isNotifyCancel lets the completion handler fire its refresh once, and clearing
                // isCountDownCancel lets the new timer's ticks count.
                isNotifyCancel = true;
                isCountDownCancel = false;
                if (((OrderStatus) wrapper.data).countDown > 0) {
                    if (flowable != null) {
                        flowable = null;
                    }
                    // intervalRange emits countDown values, the first immediately and then one per
                    // second, and completes. For countDown 3, ticks at 0 s, 1 s and 2 s take it to
                    // 2, 1 and 0. The row is redrawn only while it stays above 0, and the
                    // completion then notifies lists and reloads, which now sees the expired
                    // deadline.
                    flowable = Flowable.intervalRange(0, ((OrderStatus) wrapper.data).countDown, 0, 1, TimeUnit.SECONDS).
                            observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
                    countDownDisposable = flowable.doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (isCountDownCancel) {
                                flowable.unsubscribeOn(AndroidSchedulers.mainThread());
                                return;
                            }
                            ((OrderStatus) wrapper.data).countDown--;
                            // Keeps the exit dialog's remaining time in step with the row while
                            // the dialog is open.
                            if (cancleDialog != null && cancleDialog.isShowing()) {
                                orderCountDownTime = ((OrderStatus) wrapper.data).countDown;
                                cancleDialog.tv_content.setText(getCountText());
                            }
                            if (((OrderStatus) wrapper.data).countDown > 0) {
                                adapter.notifyItemChanged(0);
                            }
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            try {
                                if (isNotifyCancel) {
                                    RxBus.getDefault().post(new OrderStatusBus(1));
                                    if (mPresenter != null) {
                                        mPresenter.getOrderDetail(orderNo);
                                    }
                                    isNotifyCancel = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogSDK.d("OrderDetailActivity_error");
                            throwable.printStackTrace();
                        }
                    }).subscribe();
                }
            }
            // Share data for the invite button; the UN_SHARE action uses it.
            if (orderDetail.invite_btn != null) {
                mShare = orderDetail.invite_btn;
            }
            if (layout_tip.getVisibility() == View.VISIBLE) {
                layout_tip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built once in showPasswordDialog; its object slot holds true after a successful verification
     * so its hide callback knows not to reload.
     */
    private ShowPasswordView showPasswordView;

    /**
     * Starts true so no tick can count down before showOrderDetail has set up a timer.
     */
    boolean isCountDownCancel = true;

    /**
     * Disposed in onDestroy and before each new timer in showOrderDetail.
     */
    private Disposable countDownDisposable;


    /**
     * 显示输入密码提示框
     */
    @Override
    public void showPasswordDialog(boolean skipPassword) {
        // Caches amount, order, source type and group ids under fixed keys before paying.
        BsnlCacheSDK.put("tag_cachepay", total);
        BsnlCacheSDK.put("tag_cacheorder", orderNo);
        BsnlCacheSDK.putIntBySP("tag_cachefromtype", fromType);
        BsnlCacheSDK.put("tag_cachegroup_id", groupId);
        BsnlCacheSDK.put("tag_cachegroup_buying_id", groupBuyingId);
        // skipPassword pays directly through addPay with channel "11", without a password.
        // showPayDialog uses this path when nothing is left to pay.
        if(skipPassword) {
            payChannel = "11";
            mPresenter.addPay(orderNo, payChannel);
            return;
        }
        if (showPasswordView == null) {
            showPasswordView = new ShowPasswordView();
            // The listener is attached only when the view is first built, so its callbacks read
            // fields at call time rather than values from this call.
            showPasswordView.setListener(new ShowPasswordView.Listener() {
                @Override
                public void onSubmit(String password) {
                    mPresenter.verifyPassword(orderNo, password);
                }

                @Override
                public void hide() {
                    // Dismissing after a successful verification, or while finishing, does
                    // nothing. Dismissing on a confirmation screen shows loading, switches to SHOW
                    // and loads the newly placed order.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (showPasswordView != null && showPasswordView.getObject() instanceof Boolean && (Boolean) showPasswordView.getObject()) {
                        return;
                    }
                    if (orderDetailType == IType.OrderDetail.SHOW) {
                    } else {
                        showPasswordView.setObject(false);

                        if (loadService != null) {
                            loadService.showCallback(LoadingCallback.class);
                        }
                        orderDetailType = IType.OrderDetail.SHOW;
                        initOrderView();
                    }
                }

                @Override
                public boolean showIntercept() {
                    // Without a pay password, the password screen opens and the action button is
                    // disabled for 2.5 s. The runnable's hide() is this listener's own hide, so a
                    // confirmation screen then turns into the order's detail view. Returning true
                    // stops the password view from showing.
                    if (!PersonInfoUtils.isSetPayPassword()) {
                        ToastUtils.showShort(R.string.please_set_pay_password);
                        PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                        btn_action.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                btn_action.setEnabled(true);
                                hide();
                            }
                        }, 2500);
                        return true;
                    }
                    return false;
                }
            });
        }

        showPasswordView.show();
    }


    @Override
    public void verifyPasswordSuc() {
        if (showPasswordView != null) {
            // This must precede showPasswordView.hide() below, or the hide callback would reload
            // the screen while the result page is opening.
            showPasswordView.setObject(true);
        }
        // On confirmation screens this event hides the pay sheet and closes or reloads the screen
        // through the PayResultBus listener.
        RxBus.getDefault().post(new PayResultBus(0));

        // When the first shopping item has from_type 25, the group-invite screen opens; otherwise
        // the payment result page opens with the formatted total.
        if (orderBase != null && orderBase.shopping_items != null && !CollectionUtil.isEmptyOrNull(orderBase.shopping_items.item_list) && orderBase.shopping_items.item_list.get(0).from_type == 25) {
            Intent it = new Intent(context, InviteGroupBuyingActivity.class);
            it.putExtra("tag_cachepay_success", 0);
            startActivity(it);
        } else {
            PayResultActivity.start(context, orderNo, totalStr,boxOrderType);
        }
        if (showPasswordView != null) {
            showPasswordView.hide();
        }
        SensorsOrderDetailUtils.onPayBxSensors(orderBase, orderNo, couponId, couponName, payChannel);
        SensorsOrderDetailUtils.onOrderDetailGoodsBxSensors(orderBase, orderNo, couponId, couponName, payChannel);
    }

    @Override
    public void verifyPasswordFail(int code, String msg) {
        // Code 1000002 closes the password view and offers a reset. Any other failure shows the
        // message and clears the input, so the user can try again in place.
        if (code == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(OrderDetailActivity.this)
                    .setContent(msg)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayPasswordActivity.start(OrderDetailActivity.this.getContext());
                        }
                    }).show();
        } else {
            ToastUtils.showShort(msg);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }

        }
    }

    /**
     * Renders the ADD_H5 settlement. The server's receiver address replaces the held one, and the
     * rows, the adapter and a reduced click handler (remark, invoice, quantity, address) are
     * rebuilt. This flow has no mark-up fee, coupon row or balance toggle.
     */
    @Override
    public void showOrderSettleN(boolean isSuccess, OrderSettleN orderSettle) {
        if (isSuccess) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
        if (orderSettle != null) {
            layout_bottom.setVisibility(View.VISIBLE);
            receiver_address = orderSettle.receiver_address;
            checkAddressIfNull(receiver_address);

            showPriceCount(orderSettle.total_num, orderSettle.payment, orderSettle.pay_integral,0);
            layout_bottom.setVisibility(View.VISIBLE);
            btn_action.setVisibility(View.VISIBLE);

            orderNBuildUtil = new OrderNBuildUtil(orderSettle);
            // The coupon flag passed in is DISABLE, which initOrderView set for this mode. The
            // adapter about to be replaced is handed to getBalanceSelect before createAdapter
            // swaps it.
            list = orderNBuildUtil.build(is_used_coupon.disable(), "", boxOrderType, mPresenter.getBalanceSelect(adapter));
            // The cached invoice row is put back right after the first type-5 row, so the user's
            // choice survives the rebuild. When no row is cached, the setting is fetched, and
            // onEinvoiceSetting creates and inserts the row.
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
            // Sold-out codes from earlier failed orders disable ordering for this rebuild too.
            isSaleOut = mPresenter.checkSaleOutGoods(list, saleOutList);
            if (isSaleOut) {
                btn_action.setEnabled(false);
            }
            adapter = createAdapter();
            adapter.addSourceLists(list);
            rv_order_detail.setLayoutManager(RecycleViewUtil.getLinear(this));
            rv_order_detail.setAdapter(adapter);

            adapter.setOnOrderSetter(new BaseShopViewHolder.IOnOrderSetter() {
                @Override
                public void onMessageInput(String txt) {
                    // The remark is held here and sent with both the settlement and the order
                    // request.
                    message = txt;
                }

                @Override
                public void onCleanForbid() {

                }

                @Override
                public void onEInvoice() {
                    buildEInvoiceDialog();
                }

                @Override
                public void onBuyNumChange(int num, String goodsId, String sku, int fromType) {
                    updateChangeNum(num, goodsId, sku);
                }
            });
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
                @Override
                public void onItemClick(int position, LayoutWrapper layoutWrapper) {
                    if (layoutWrapper != null) {
                        if (layoutWrapper.type == 3) { //收货地址
                            goAddressList();
                        }
                    }
                }
            });

            CollectionAPI.Page.entrySettlement(fromPage, "settlement_detail");
            rv_order_detail.setFocusable(false);
            checkAddressIfNull(orderSettle.receiver_address);
        }
    }

    private void goAddressList() {
        // Request type 19 matches the Address event type that adopts a chosen address. The
        // forbidden-zone tips from the last ADD settlement travel with it.
        AddressListActivity.startIntent(context, 19, getForbindZone());
    }

    /**
     * A null address hides the tip bar and prompts the user to add one. Otherwise the tip bar
     * shows the full address and hides the remove link, which showOrderSettle may then replace
     * with the zone notice.
     */
    private void checkAddressIfNull(Address receiver_address) {


        if (receiver_address == null) {
            if (layout_tip.getVisibility() == View.VISIBLE) {
                layout_tip.setVisibility(View.GONE);
            }
            new AlertDialogV5.Builder(OrderDetailActivity.this)
                    .setTitle(R.string.dialog_tip)
                    .setContent(R.string.need_address)
                    .setConfirmButton(R.string.add)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goAddressList();
                        }
                    }).show();
        } else {
            if (layout_tip.getVisibility() == View.GONE) {
                layout_tip.setVisibility(View.VISIBLE);
            }
            tv_tip.setText(getString(R.string.formatted_address, receiver_address.getFullAddress()));
            if (tv_tip_remove.getVisibility() == View.VISIBLE) {
                tv_tip_remove.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Invoice row (type 17) created in onEinvoiceSetting. The same object is reinserted on every
     * rebuild, and updateEInvoceToast changes its data in place, so the latest invoice label
     * persists across re-settlements.
     */
    LayoutWrapper layoutWrapperEInvoice;

    /**
     * Replaces einvoiceMap's contents with a copy of map, then adds the user id and nickname, plus
     * orderType 11 when fromType is 11. A null map leaves einvoiceMap untouched; an empty map
     * leaves it empty without user fields.
     */
    private void saveMapAndPersonInfo(Map map) {
        if (map == null) {
            return;
        }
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
     * Renders the ADD settlement. It keeps the settlement as orderBase and adopts the server's
     * address and coupon. It then labels the coupon row, shows price and buttons, rebuilds the
     * rows with invoice and sold-out checks, handles goods outside the delivery zone, and applies
     * the balance choice last so the amount due is final. A null settlement hides the bottom bar
     * and tip.
     */
    @Override
    public void showOrderSettle(boolean isSuccess, OrderSettle orderSettle, int paymentAmount, int paymentPoint) {
        if (isSuccess) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
        if (orderSettle != null) {
            orderBase = orderSettle;
            couponList = orderSettle.coupon_list;
            unableCouponList = orderSettle.unusable_coupon_list;

            layout_bottom.setVisibility(View.VISIBLE);
            // The address id and phone are taken only when the server returns an address with an
            // id. onBtnActionClick validates mConsigneeMobile before ordering.
            if (orderSettle.shipping_address != null && !TextUtils.isEmpty(orderSettle.shipping_address.address_id)) {
                if (!TextUtils.isEmpty(orderSettle.shipping_address.mobile)) {
                    mConsigneeMobile = orderSettle.shipping_address.mobile;
                }

                addrssId = orderSettle.shipping_address.address_id;
            }
            //支持优惠券,并且有优惠券返回则显示折扣后的价格
            if (orderSettle.coupon != null) {
                // The server's chosen coupon becomes the current one and is sent on the next
                // settlement and order.
                selectCouponStr = getString(R.string.discount_down, orderSettle.coupon.price);
                couponId = orderSettle.coupon.coupon_id;
                couponName = orderSettle.coupon.name;
            }

            // UNUSE shows the unused-coupon text. ABLE with a returned coupon shows its discount.
            // Any other case shows the usable count, with 3 coupons giving a label that starts
            // with 3, or an empty label when there are none.
            if (is_used_coupon.unUse()) {
                selectCouponStr = getString(R.string.unused_coupon);
            } else {
                if (is_used_coupon.able() && orderSettle.coupon != null) {
                    selectCouponStr = getString(R.string.discount_down, orderSettle.coupon.price);
                } else {
                    selectCouponStr = "";
                    if (couponList.size() > 0) {
                        selectCouponStr = couponList.size() + "张可用";
                    }
                }
            }
            showPriceCount(orderSettle.goods_num, orderSettle.total, orderSettle.pay_integral,orderSettle.mark_up_goods_fee);
            layout_bottom.setVisibility(View.VISIBLE);
            btn_action.setVisibility(View.VISIBLE);
            // Re-enabled on every settlement; the points, sold-out and forbidden checks below may
            // disable it again.
            btn_action.setEnabled(true);

            if (3 == boxOrderType) {
                btn_action.setText(R.string.to_pay2);
                // Box orders of type 3 cannot be paid with fewer points than required, for example
                // 500 available against 800 needed.
                if (orderSettle.box_integral < orderSettle.pay_integral) {
                    btn_action.setEnabled(false);
                }
            }

            orderBuildUtil = new OrderBuildUtil(orderSettle);
            list = orderBuildUtil.build(false, selectCouponStr, isGiftType, boxOrderType, mPresenter.getBalanceSelect(adapter));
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
            // The address is written into the tip bar first so the zone notice below can overwrite
            // the text when some goods cannot be delivered.
            checkAddressIfNull(orderSettle.shipping_address);
            // When some goods cannot be delivered, btn_forbid replaces the action button. If
            // others can still be bought, the tip offers a remove link whose dialog counts the
            // unsupported goods and then calls cleanForbindGoodsAndRefresh.
            if (orderBuildUtil.hasForbidGoods()) {
                btn_action.setVisibility(View.GONE);
                btn_forbid.setVisibility(View.VISIBLE);
                if (orderBuildUtil.hasCanBuyGoods()) {
                    btn_forbid.setText(R.string.forbid_exist);

                    tv_tip.setText(R.string.zone_notify);

                    if (layout_tip.getVisibility() == View.GONE) {
                        layout_tip.setVisibility(View.VISIBLE);
                    }
                    // The click listener is attached only when the link changes from gone to
                    // visible, so it is not stacked on every re-settlement; it reads the list
                    // field when clicked.
                    if (tv_tip_remove.getVisibility() == View.GONE) {
                        tv_tip_remove.setVisibility(View.VISIBLE);
                        tv_tip_remove.setOnClickListener(v -> new AlertDialogV5.Builder(OrderDetailActivity.this)
                                .setTitle(R.string.sophinx_title)
                                .setContent(getString(R.string.zone_tip,
                                        mPresenter.getUnSupportNum(list)))
                                .setConfirmButton(R.string.affirm)
                                .setCancelButton(R.string.cancel)
                                .setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cleanForbindGoodsAndRefresh();
                                    }
                                }).create().show());
                    }
                } else {
                    // Every item is undeliverable, so no remove option is offered.
                    btn_forbid.setText(R.string.forbid_all);
                }
            } else {
                btn_action.setVisibility(View.VISIBLE);
                btn_forbid.setVisibility(View.GONE);
            }
            adapter = createAdapter();
            adapter.addSourceLists(list);
            rv_order_detail.setLayoutManager(RecycleViewUtil.getLinear(this));
            rv_order_detail.setAdapter(adapter);

            adapter.setOnOrderSetter(new BaseShopViewHolder.IOnOrderSetter() {
                @Override
                public void onMessageInput(String txt) {
                    message = txt;
                }

                @Override
                public void onCleanForbid() {
                    cleanForbindGoodsAndRefresh();
                }

                @Override
                public void onEInvoice() {
                    buildEInvoiceDialog();
                }

                @Override
                public void onBuyNumChange(int num, String goodsId, String sku, int fromType) {
                    updateChangeNum(num, goodsId, sku);
                }
            });
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<LayoutWrapper>() {
                @Override
                public void onItemClick(int position, LayoutWrapper layoutWrapper) {
                    if (layoutWrapper != null) {
                        switch (layoutWrapper.type) {
                            case 6: //优惠券
                                showCouponDialogFragment();
                                break;
                            case 3: //收货地址
                                goAddressList();
                                break;
                            case 97: //选择的红包
                                showHongbaoDialogFragment(orderSettle.hongbao_list);
                                break;
                            case 19:
                                OrderBalanceItem balance = (OrderBalanceItem) layoutWrapper.data;
                                // The toggle lives in the row's own OrderBalanceItem, then
                                // selectBalance recomputes the amount due from this settlement's
                                // balance.
                                balance.isSelect = !balance.isSelect;
                                adapter.notifyItemChanged(position);
                                selectBalance(orderSettle, balance.isSelect);
                                break;
                        }
                    }
                }
            });

            // Applies the balance selection the new rows carry, which updates
            // availableBalancePayAmt and the price shown.
            selectBalance(orderSettle, mPresenter.getBalanceSelect(adapter));
            CollectionAPI.Page.entrySettlement(fromPage, "settlement_detail");
            rv_order_detail.setFocusable(false);
        } else {
            layout_bottom.setVisibility(View.GONE);
            layout_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Balance used is capped at the total stored by the showPriceCount call made earlier in
     * showOrderSettle. With total 100 and balance 150 selected, 100 is applied and channelPayAmt
     * becomes 0, which hides the price and lets showPayDialog skip the pay sheet. Deselecting
     * applies 0.
     */
    private void selectBalance(OrderSettle orderSettle, boolean isSelect) {
        double available_balance = isSelect ? orderSettle.available_balance : 0d;
        availableBalancePayAmt = Math.min(total, available_balance);
        showPriceCount(orderSettle.goods_num, orderSettle.total, orderSettle.pay_integral,orderSettle.mark_up_goods_fee);
    }

    /**
     * Removes from skuList every entry whose goods_id matches a forbidden goods' goods_id, pack_id
     * or package_id. It then clears the coupon, since the basket changed, and re-settles. With an
     * empty skuList the result is an empty JSON array.
     */
    private void cleanForbindGoodsAndRefresh() { //清理超出配送地址的商品
        if (orderBuildUtil != null) {
            List<Goods> forBidGoodsList = orderBuildUtil.getForBidGoodsList();
            List<SettlementRequestBody> beanList = new ArrayList<>();
            if (!TextUtils.isEmpty(skuList)) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<SettlementRequestBody>>() {
                }.getType();
                beanList = gson.fromJson(skuList, listType);
                if(beanList != null && !beanList.isEmpty()){
                    // Walking backwards lets remove(i) run without skipping the element that
                    // shifts into position i.
                    for (int i = beanList.size() - 1; i >= 0; i--) {
                        SettlementRequestBody bean = beanList.get(i);
                        if (bean != null) {
                            boolean isFit = false;
                            for (Goods goods : forBidGoodsList) {
                                if (bean.goods_id.equals(goods.goods_id)
                                        || bean.goods_id.equals(goods.pack_id)
                                        || bean.goods_id.equals(goods.package_id)) {
                                    isFit = true;
                                    break;
                                }
                            }
                            if (isFit) {
                                beanList.remove(i);
                                continue;
                            }
                        }
                    }
                }
            }
            skuList = new Gson().toJson(beanList);
            cleanCoupon();
            startSettleInAct();
        }
    }


    private String getForbindZone() {
        if (orderBuildUtil != null) {
            // Zone tips from the last ADD settlement, passed to the address picker.
            return orderBuildUtil.getAddressTips();
        } else {
            return "";
        }
    }

    @OnClick(R.id.btn_eval)
    public void onOrderEval() {
        GoodsEvaluateActivity.start(orderNo);
    }

    /**
     * Receiver phone checked before an order is placed; it is set from the ADD settlement's
     * address or, in ADD_H5, from receiver_address.
     */
    private String mConsigneeMobile;

    /**
     * 底部按钮
     */
    @OnClick(R.id.btn_action)
    public void onBtnActionClick() {
        // ADD mode requires a phone of digits only and at most 11 characters. An empty phone asks
        // for an address; "138-0000" fails isNumberic and shows the digits toast. The pay sheet is
        // reopened when it was already shown for the current orderNo, so a second order is not
        // placed. A missing address id prompts for one. Otherwise the request body is filled from
        // the held fields and sent with any invoice map.
        if (orderDetailType == IType.OrderDetail.ADD) {
            if (!isNumberic(mConsigneeMobile) || mConsigneeMobile.length() > 11) {
                if (TextUtils.isEmpty(mConsigneeMobile)) {
                    ToastUtils.showShort(getString(R.string.toast_select_address));
                } else {
                    ToastUtils.showShort(getString(R.string.toast_phone_digital));
                }
                return;
            }
            if (mPresenter != null) {
                if(!TextUtils.isEmpty(orderNo) && payDialog != null && payDialog.orderNo == orderNo){
                    showPayDialog(orderNo);
                    return;
                }
                if (TextUtils.isEmpty(addrssId)) {
                    checkAddressIfNull(null);
                    return;
                }
                OrderAddRequestBody orderAddRequestBody = new OrderAddRequestBody();
                orderAddRequestBody.activity_id = "";
                orderAddRequestBody.shipping_address_id = addrssId;
                orderAddRequestBody.coupon_id = couponId;
                orderAddRequestBody.hongbao_id = hongbaoId;
                orderAddRequestBody.remark = message;
                orderAddRequestBody.shopping_list = skuList;
                orderAddRequestBody.preSeat = preseat;
                orderAddRequestBody.firsetSeat = firstSeat;
                orderAddRequestBody.liveId = liveId;
                orderAddRequestBody.anchorinviteCode = anchorinviteCode;
                orderAddRequestBody.new_box_order_type = boxOrderType;
                orderAddRequestBody.availableBalancePayAmt = availableBalancePayAmt;
                orderAddRequestBody.orderEntryType = orderEntryType;
                mPresenter.addOrder(orderAddRequestBody, einvoiceMap);
            }
        } else if (orderDetailType == IType.OrderDetail.ADD_H5) {
            mConsigneeMobile = receiver_address != null ? receiver_address.mobile : null;
            // With no address yet, the address check below asks for one.
            if (receiver_address != null && (!isNumberic(mConsigneeMobile) || mConsigneeMobile.length() > 11)) {
                ToastUtils.showShort("亲，您的收货手机号不是纯数字滴，请修改哦！");
                return;
            }
            if (mPresenter != null) {
                if(!TextUtils.isEmpty(orderNo) && payDialog != null && payDialog.orderNo == orderNo){
                    showPayDialog(orderNo);
                    return;
                }
                // An address without a code cannot be sent, so the user is prompted as if none
                // were chosen.
                if (receiver_address == null || receiver_address.getCode() == null) {
                    checkAddressIfNull(receiver_address);
                    return;
                }
                OrderSettleRequestN orderAddRequestBody = new OrderSettleRequestN();
                orderAddRequestBody.coupon_id = couponId;
                orderAddRequestBody.order_item_list = order_item_list;
                orderAddRequestBody.receiver_address = receiver_address;
                orderAddRequestBody.remark = message;
                orderAddRequestBody.preSeat = preseat;
                orderAddRequestBody.firsetSeat = firstSeat;
                // The ADD_H5 order goes as a JSON body built with Gson from the held item list,
                // address and remark.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(orderAddRequestBody));
                mPresenter.addOrderN(requestBody, einvoiceMap);
            }
        } else if (orderDetailType == IType.OrderDetail.SHOW) {
            // In detail mode the tag set by initViewByOrderStatus or showAction picks the action.
            // A tag with no case here, such as PAYING, does nothing.
            Object tag = btn_action.getTag();
            if (tag != null && tag instanceof Integer) {
                switch ((int) tag) {
                    case IType.OrderAction.Pay://支付
                        showPayDialog(orderNo);
                        break;
                    case IType.OrderAction.Received://确认收货
                        if (mPresenter != null) {
                            mPresenter.confirmOrder(orderNo);
                        }
                        break;
                    case IType.OrderAction.ApplyBill://开票
                        OpenInvoiceActivity.start(context, orderNo);
                        break;
                    case IType.OrderAction.ApplyBillED:
                        ToastUtils.showShort(R.string.err_bill_is_open);
                        break;
                    case IType.OrderAction.UN_SHARE:
                        if (mShare != null) {
                            ShareDialog.Builder(this).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(mShare).show();
                            BXSensorsDataSDK.Click.onGroupInviteFriend(context.getString(R.string.invite_friends_to_make_lists));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Zero-amount orders skip the pay sheet and pay without a password: type-3 box orders whose
     * total is 0, or ordinary orders (box type 0) whose balance covers everything. Other box types
     * always use the sheet. The sheet and its listener are created once, so the listener keeps the
     * orderNo from the first call.
     */
    void showPayDialog(String orderNo) {
        if(3 == boxOrderType && total == 0){
            showPasswordDialog(true);
            return;
        }

        if(0 == boxOrderType && channelPayAmt == 0){
            showPasswordDialog(true);
            return;
        }
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.addListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean nativePay) {
                    // When the sheet closes, the chosen channel is recorded for analytics. If an
                    // order exists and the screen is still a confirmation screen, the screen
                    // switches to SHOW and loads that order.
                    payChannel = payDialog.getPayChannel();
                    SensorsOrderDetailUtils.onPayBxSensors(orderBase, orderNo, couponId, couponName, payChannel);
                    SensorsOrderDetailUtils.onOrderDetailGoodsBxSensors(orderBase, orderNo, couponId, couponName, payChannel);
                    if (!TextUtils.isEmpty(orderNo)) {
                        if (orderDetailType != IType.OrderDetail.SHOW) {
                            if (loadService != null) {
                                loadService.showCallback(LoadingCallback.class);
                            }
                            orderDetailType = IType.OrderDetail.SHOW;
                            initOrderView();
                        }
                    }
                }

                @Override
                public void clickMicPay() {
                    // Lets onResume reload the order after returning from this payment.
                    isMicPayStop = true;
                }

                @Override
                public void preClickMicPay() {
                    // Runs the close handling above as if the sheet had closed, then hides it.
                    hide(true);
                    payDialog.hide();
                }
            });
        }
        if(payDialog != null){
            payDialog.show(layout_bottom, orderNo, totalStr, fromType, groupBuyingId, groupId);
        }
    }

    private String groupId;
    private String groupBuyingId;

    /**
     * Remark text from the remark row, sent with settlements and orders.
     */
    public String message = "";

    public String couponId, addrssId, orderNo;

    private String selectCouponStr;

    private boolean isGiftType = false;

    public String hongbaoId;
    public String couponName;
    /**
     * Sent as its code with each ADD settlement. It goes to DISABLE for restricted sources and
     * after clearing coupons, and back to ABLE when a coupon is picked.
     */
    private FunctionSet is_used_coupon = FunctionSet.ABLE;

    /**
     * Sets DISABLE rather than UNUSE, so the next settlement labels the coupon row with the usable
     * count instead of the unused text.
     */
    private void cleanCoupon() {
        selectCouponStr = "";
        couponId = "";
        is_used_coupon = FunctionSet.DISABLE;
        couponName = "";
    }

    private void cleanHongbao() {
        hongbaoId = "";
    }

    /**
     * Shows nothing when both lists are empty. The lists are posted as a sticky pair before the
     * fragment opens. Picking a coupon sets it and re-enables coupons; choosing none clears the
     * coupon; both re-settle.
     */
    public void showCouponDialogFragment() {
        if (CollectionUtil.isEmptyOrNull(couponList) && CollectionUtil.isEmptyOrNull(unableCouponList)) {
            return;
        }
        RxBus.getDefault().postSticky(new Pair<>(CollectionUtil.getNotNull(couponList), CollectionUtil.getNotNull(unableCouponList)));
        CouponListDialogFragment couponListDialogFragment = CouponListDialogFragment.newInstance(couponId, CollectionUtil.getNotNull(couponList).size(), CollectionUtil.getNotNull(unableCouponList).size(), 1);
        couponListDialogFragment.setOnCouponClick(new CouponListDialogFragment.OnCouponClick() {
            @Override
            public void couponSure(String coupondId) {
                couponId = coupondId;
                is_used_coupon = FunctionSet.ABLE;
                startSettleInAct();
            }

            @Override
            public void couponNo() {
                cleanCoupon();
                startSettleInAct();
            }
        });
        couponListDialogFragment.show(getSupportFragmentManager(), "coupon");
    }

    /**
     * Red packets are converted into CouponItem entries with a fixed name so the coupon dialog can
     * list them, in mode 2 with no unusable list. The chosen id or a cleared id is sent on the
     * next settlement.
     */
    public void showHongbaoDialogFragment(List<HongbaoItem> unableCouponList) {
        if (CollectionUtil.isEmptyOrNull(unableCouponList)) {
            return;
        }
        List<CouponItem> mList = new ArrayList<>();
        for (HongbaoItem item : unableCouponList) {
            CouponItem itemN = new CouponItem();
            itemN.name = getString(R.string.hongbao_cash);
            itemN.price = item.price;
            itemN.use_start_time = item.use_start_time;
            itemN.use_stop_time = item.use_stop_time;
            itemN.coupon_id = item.hongbao_id;
            itemN.merge = item.merge;
            itemN.exclusive_icon = item.exclusive_icon;
            itemN.exclusive_id = item.exclusive_id;
            mList.add(itemN);
        }

        RxBus.getDefault().postSticky(new Pair<>(mList, Collections.EMPTY_LIST));
        CouponListDialogFragment couponListDialogFragment = CouponListDialogFragment.newInstance(hongbaoId, mList.size(), 0, 2);
        couponListDialogFragment.setOnCouponClick(new CouponListDialogFragment.OnCouponClick() {
            @Override
            public void couponSure(String coupondId) {
                hongbaoId = coupondId;
                startSettleInAct();
            }

            @Override
            public void couponNo() {
                cleanHongbao();
                startSettleInAct();
            }
        });
        couponListDialogFragment.show(getSupportFragmentManager(), "hongbao");
    }

    public void notifyCouponChange(CommonPopupWindow thisPopupWindow) {
        if (mPresenter != null) {
            // Re-settles with the current coupon fields, then dismisses the popup that changed
            // them.
            startSettleInAct();
        }
        if (thisPopupWindow != null) {
            thisPopupWindow.dismiss();
        }

    }

    /**
     * Applies a quantity change to the first matching skuList entry and re-settles with the coupon
     * cleared, so the server can pick one for the new basket. Pack entries (goods_type 2) match
     * when goodsId starts with the entry's goods_id and the sku codes agree; others need an exact
     * goods_id match. No match sends nothing.
     */
    private void updateChangeNum(int num, String goodsId, String sku) {
        if (TextUtils.isEmpty(skuList)) {
            return;
        }
        Gson gson = new Gson();
        List<SettlementRequestBody> beanList = gson.fromJson(skuList, new TypeToken<List<SettlementRequestBody>>() {
        }.getType());
        if (beanList.isEmpty()) {
            return;
        }
        for (SettlementRequestBody b : beanList) {
            if (b.goods_type == 2) {
                if (goodsId.startsWith(b.goods_id) && sku.equals(b.sku_code)) {
                    b.num = num;
                    skuList = gson.toJson(beanList);
                    couponId = "";
                    startSettleInAct();
                    break;
                }
            } else {
                if (goodsId.equals(b.goods_id) && sku.equals(b.sku_code)) {
                    b.num = num;
                    skuList = gson.toJson(beanList);
                    couponId = "";
                    startSettleInAct();
                    break;
                }
            }
        }
    }

    /**
     * isSaleOut holds the latest check result; saleOutList holds every sold-out code seen since
     * the screen opened.
     */
    boolean isSaleOut = false;
    private List<String> saleOutList = new ArrayList<>();


    @Override
    public void onGetMessageDetail(boolean promitResult, MessageInfo data, String msg) {
    }

    @Override
    public void getRefundsList(boolean isSuccess, List<AfterSaleGoods> list) {
        handelAfterGoods(isSuccess, list);
    }

    @Override
    public void onOpenEInvoiceStatus(boolean isSuccess, boolean openEinvoiceStatus) {
        // Only a successful open matters: it refreshes the invoice row and removes the reopen
        // button.
        if (openEinvoiceStatus) {
            mPresenter.getEInvoiceDetail(orderNo);
            btn_openEInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one after-sale record opens directly. Any other count, including an empty or null
     * list, goes to the list dialog.
     */
    private void handelAfterGoods(boolean isSuccess, List<AfterSaleGoods> list) {
        if (isSuccess) {
            if (list != null && list.size() == 1) {
                list.get(0).start(context);
            } else {
                initRefundsListDialog(list);
            }
        }
    }

    RefundsListDialog refundsListDialog;

    /**
     * The dialog is built once with the first list and only updated afterwards. Record type 1
     * opens the refund-only page; any other type opens the refund-with-return page.
     */
    private void initRefundsListDialog(List<AfterSaleGoods> list) {
        if (refundsListDialog == null) {
            refundsListDialog = new RefundsListDialog(context, list);
            refundsListDialog.setOnClickListener(new OrderListRefundsViewHolder.OnActionListener() {
                @Override
                public void onDetail(int type, String afterSaleId) {
                    if (type == 1) {
                        RefundsOnlyMoneyActivity.start(context, afterSaleId);
                    } else {
                        RefundsMoneyGoodsActivity.start(context, afterSaleId);
                    }
                }
            });
        } else {
            refundsListDialog.updateList(list);
        }
        if (refundsListDialog != null) {
            refundsListDialog.show();
        }
    }


    @Override
    public void showError(String msg, boolean isPop) {
        super.showError(msg, isPop);
        isFinish(msg);
    }


    @Override
    public void onBackPressed() {
        // orderStatus is set only by showOrderDetail, so only an unpaid order still within its
        // deadline asks before leaving. Only the exit button carries a listener that closes the
        // screen.
        if (orderStatus == 1) {
            cancleDialog = new AlertDialogV5.Builder(OrderDetailActivity.this)
                    .setTitle(R.string.sure_exit_pay)
                    .setContent(getCountText())
                    .setConfirmButton(R.string.go_pay)
                    .setCancelButton(R.string.sure_exit)
                    .setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).create();
            cancleDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    private String getCountText() {
        String content;
        // A positive remaining time is shown through DataUtil.countDown; zero or less uses the
        // second text.
        if (orderCountDownTime > 0) {
            content = getString(R.string.countdown_pay, DataUtil.countDown((int) orderCountDownTime));
        } else {
            content = getString(R.string.countdown_pay2);
        }
        return content;
    }


    /**
     * Same units as the OrderStatus countdown, which drops by one each second; it is set on load
     * and refreshed by ticks while the exit dialog is open.
     */
    public long orderCountDownTime;
    public int orderDetailType, orderStatus;
    @IType.OrderEntryType
    public Integer orderEntryType;
    /**
     * Balance applied to this order, at most the total; it is sent with the order request.
     */
    public double availableBalancePayAmt;
    /**
     * Amount left for the payment channel after balance; in detail mode it comes from the server.
     */
    public double channelPayAmt;
    public double total;
    /**
     * Formatted total, passed to the pay sheet and the result page.
     */
    public String totalStr = "";
    public String payChannel;
    public List<OrderItemList> order_item_list;
    public Address receiver_address;
    public String liveId;
    public String anchorinviteCode;
    public String messageId;

    public String skuList;
    /**
     * -1 means the first SKU entry had no from_type.
     */
    private int fromType = -1;
    /**
     * 0 is an ordinary order; any other value counts as a box order in isBox.
     */
    private int boxOrderType = 0;
    String eInvoiceToast;

    private int overallYScroll = 0;

    public static void startOrder(Context context, String skuList, String couponId, String addressId, String fromPage, Goods mGoods, String firstseat, String preseat) {
        // The literal 0 binds to the int boxOrderType overload rather than the Integer one, so
        // this call ends up with box type 0 and entry type NO.
        startOrder(context, skuList, couponId, addressId, fromPage, mGoods, firstseat, preseat, 0);
    }

    public static void startOrder(Context context, String skuList, String couponId, String addressId, String fromPage, Goods mGoods, String firstseat, String preseat, @IType.OrderEntryType Integer orderEntryType) {
        startOrder(context, skuList, couponId, addressId, fromPage, mGoods, firstseat, preseat, 0, orderEntryType);
    }

    public static void startOrder(Context context, String skuList, String couponId, String addressId, String fromPage, Goods mGoods, String firstseat, String preseat, int boxOrderType) {
        startOrder(context, skuList, couponId, addressId, fromPage, mGoods, firstseat, preseat, boxOrderType, IType.OrderEntryType.NO);
    }

    public static void startOrder(Context context, String skuList, String couponId, String addressId, String fromPage, Goods mGoods, String firstseat, String preseat, int boxOrderType, @IType.OrderEntryType Integer orderEntryType) {
        // Analytics fire only when goods are given. The live id and invite code are filled only
        // while a live session is active and are null otherwise.
        if (mGoods != null)
            CollectionAPI.Click.onBuy(fromPage, "goods_detail_purchase", "settlement_detail", mGoods);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("BSNL_sku_list", skuList);
        intent.putExtra("BSNL_coupon_id", couponId);
        intent.putExtra("BSNL_address_id", addressId);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.ADD);
        intent.putExtra("BSNL_from_page", fromPage);
        intent.putExtra("BSNL_firstseat", firstseat);
        intent.putExtra("BSNL_preseat", preseat);
        intent.putExtra("BSNL_liveId", LiveDataUtils.isLive() ? LiveDataUtils.getInstance().getBean().getId() : null);
        intent.putExtra("BSNL_anchorinviteCode", LiveDataUtils.isLive() ? LiveDataUtils.getInstance().getBean().getAnchorinviteCode() : null);
        intent.putExtra("BSNL_box_order_type", boxOrderType);

        intent.putExtra("BSNL_order_entry_type", orderEntryType);

        context.startActivity(intent);
    }

    /**
     * Launches ADD_H5 mode; no box type or entry type is passed, so those fields keep their
     * defaults.
     */
    public static void startOrderN(Context context, List<OrderItemList> order_item_list, String couponId, Address receiver_address, String fromPage, String firstseat, String preseat) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("BSNL_coupon_id", couponId);
        intent.putExtra("BSNL_order_item_list", (Serializable) order_item_list);
        intent.putExtra("BSNL_receiver_address", receiver_address);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.ADD_H5);
        intent.putExtra("BSNL_from_page", fromPage);
        intent.putExtra("BSNL_firstseat", firstseat);
        intent.putExtra("BSNL_preseat", preseat);
        context.startActivity(intent);
    }

    private void clearAddress() {
        receiver_address = null;
        addrssId = "";
    }

    public static void startOrder(Context context, String skuList, String couponId, String addressId, String fromPage, Goods mGoods, String firstseat) {
        // Supplies a fixed preseat label for callers that have none.
        startOrder(context, skuList, couponId, addressId, fromPage, mGoods, firstseat, "商品详情");
    }

    /**
     * Fade distance for the scroll handler; -1 until the first scroll sets it.
     */
    public int height = -1;
    /**
     * Loaded on first scroll and then only its alpha changes.
     */
    Drawable drawable_2 = null;

    public static void startOrderDetail(Context context, String orderNo) {
        startOrderDetail(context, orderNo, 0);
    }

    public static void startOrderDetail(Context context, String orderNo, int boxOrderType) {
        Intent intent;
        intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("BSNL_order_id", orderNo);
        // Detail mode; boxOrderType only sets the title until the server's value replaces it.
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
        intent.putExtra("BSNL_box_order_type", boxOrderType);
        context.startActivity(intent);
    }

    /**
     * Set when a countdown starts and cleared after its completion refresh, so completion notifies
     * at most once per timer.
     */
    boolean isNotifyCancel;

    OrderNBuildUtil orderNBuildUtil;
    OrderBuildUtil orderBuildUtil;
    private OrderBase orderBase;
    Share mShare;

    /**
     * Gives pack entries without a sku_code a composite one: goods_id, then each pack sku_code,
     * then each present sku_code, joined by "_". For goods P1 with packs A and B and present G
     * this gives P1_A_B_G, matching what updateChangeNum compares. Any parse error leaves skuList
     * unchanged.
     */
    private void skuCodeBuild() {
        try {
            Gson gson = new Gson();
            List<SettlementRequestBody> objectList = gson.fromJson(skuList, new TypeToken<List<SettlementRequestBody>>() {
            }.getType());
            if (objectList == null) {
                return;
            }
            for (SettlementRequestBody bean : objectList) {
                if (TextUtils.isEmpty(bean.sku_code)) {
                    if (bean.goods_type == 2) {
                        bean.sku_code = bean.goods_id;
                        if (bean.pack_list != null)
                            for (Map map : bean.pack_list) {
                                bean.sku_code = bean.sku_code + "_" + map.get("sku_code");
                            }
                        if (bean.present_list != null)
                            for (Map map : bean.present_list) {
                                bean.sku_code = bean.sku_code + "_" + map.get("sku_code");
                            }
                    }
                }
            }
            skuList = gson.toJson(objectList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UnionPay handler, which needs it to finish a UnionPay
        // payment.
        UnionPayImpl.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * Also stores the new adapter in the field; type-3 box orders get integral display.
     */
    protected OrderRecyclerViewAdapter createAdapter() {
        adapter = new OrderRecyclerViewAdapter();
        if (3 == boxOrderType) {
            adapter.setIntegral(true);
        }
        return adapter;
    }

    /**
     * The dialog is built once. Personal and company choices label the invoice row with content
     * and title type, "no need" uses a fixed label, and each choice also saves the map for the
     * order request.
     */
    private void buildEInvoiceDialog() {
        if (eInvoiceDialog == null) {
            eInvoiceDialog = new EInvoiceDialog(context);
            eInvoiceDialog.setAction(new EInvoiceDialog.IOpenAction() {
                @Override
                public void onPersonal(Map map) {
                    String toast = map.get("invoiceContent") + "-" + map.get("invoiceTitleType");
                    updateEInvoceToast(map, toast);
                }

                @Override
                public void onNoNeed(Map map) {
                    updateEInvoceToast(map, "暂不需要");

                }

                @Override
                public void onCompany(Map map) {
                    String toast = map.get("invoiceContent") + "-" + map.get("invoiceTitleType");
                    updateEInvoceToast(map, toast);

                }
            });
        }
        eInvoiceDialog.show();
    }


    EInvoiceDialog eInvoiceDialog;


    /**
     * Stores the label for later rebuilds, saves the request map, and rewrites the first type-17
     * row in place. That row is the cached invoice object, so the change persists.
     */
    private void updateEInvoceToast(Map map, String toast) {
        this.eInvoiceToast = toast;
        saveMapAndPersonInfo(map);

        if (adapter == null || CollectionUtil.isEmptyOrNull(adapter.lists)) {
            return;
        }
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).type == 17) {
                LayoutWrapper layoutWrapper = adapter.lists.get(i);
                if (layoutWrapper == null) {
                    return;
                } else {
                    layoutWrapper.data = toast;
                    adapter.lists.set(i, layoutWrapper);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Places the invoice detail row (type 18) right after the first type-5 row, replacing an
     * existing detail row there or inserting a new one. A restartable invoice also shows a button
     * whose dialog requests a new invoice for this order.
     */
    @Override
    public void onGetEInvoiceDetail(boolean isSuccess, EInvoice data) {
        if (!isSuccess || data == null) {
            return;
        }
        if (adapter == null || CollectionUtil.isEmptyOrNull(adapter.lists)) {
            return;
        }
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).type != 5) {
                continue;
            }
            LayoutWrapper layoutWrapper = adapter.lists.get(i + 1);
            if (layoutWrapper == null) {
                return;
            }
            if (adapter.lists.get(i + 1).type == 18) {
                adapter.lists.set(i + 1, new LayoutWrapper(18, data));
                adapter.notifyItemChanged(i + 1);
            } else {
                adapter.lists.add(i + 1, new LayoutWrapper(18, data));
                adapter.notifyItemInserted(i + 1);
            }
            break;
        }

        if (data.isRestart()) {
            btn_openEInvoice.setVisibility(View.VISIBLE);
            btn_openEInvoice.setOnClickListener(v -> {
                EInvoiceDialog dialog = new EInvoiceDialog(context);
                dialog.setAction(new EInvoiceDialog.IOpenAction() {
                    @Override
                    public void onPersonal(Map map) {
                        startOpenEInvoice(map, orderNo);
                    }

                    @Override
                    public void onNoNeed(Map map) {
                    }

                    @Override
                    public void onCompany(Map map) {
                        startOpenEInvoice(map, orderNo);
                    }
                });
                dialog.show();
            });

        }

    }

    @Override
    public void onEinvoiceSetting(boolean isSuccess, EInvoiceSetting data) {
        // An enabled setting keeps any label the user already chose, otherwise the not-needed
        // text; a disabled or failed setting uses the unsupported text.
        if (isSuccess && data.enable) {
            eInvoiceToast = !TextUtils.isEmpty(eInvoiceToast) ? eInvoiceToast : context.getString(R.string.not_need_einvoice);
        } else {
            eInvoiceToast = context.getString(R.string.einvoice_unsupport);
        }
        // Box orders get no invoice row, and the label is only stored.
        if (adapter == null || CollectionUtil.isEmptyOrNull(adapter.lists) || isBox()) {
            return;
        }
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).type == 5) {
                layoutWrapperEInvoice = new LayoutWrapper(17, eInvoiceToast);
                // The row is cached so the settlement callbacks reinsert it instead of fetching
                // the setting again.
                adapter.lists.add(i + 1, layoutWrapperEInvoice);
                adapter.notifyItemInserted(i + 1);
                break;
            }
        }
    }

    private boolean isBox() {
        return boxOrderType != 0;
    }

    /**
     * The empty check comes first because "[0-9]*" would match an empty string. matches needs the
     * whole value to be digits: "13800000000" passes and "+8613800000000" fails.
     */
    public boolean isNumberic(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    /**
     * Coupon-use mode sent to the settlement by its code: ABLE 1, DISABLE 0, UNUSE 2. The helpers
     * compare codes.
     */
    public enum FunctionSet {
        ABLE(1),
        DISABLE(0),
        UNUSE(2);

        public int set;

        FunctionSet(int set) {
            this.set = set;
        }

        public boolean disable() {
            return set == DISABLE.set;
        }

        public boolean able() {
            return set == ABLE.set;
        }

        public boolean unUse() {
            return set == UNUSE.set;
        }
    }


}
