/*
 * Shows a bottom popup that lists payment channels from the pay service and pays one order through
 * the channel the user picks. Construction builds the popup, binds its views and requests the
 * channel list. The show methods store the order number and related values on the instance and in
 * caches. onClick either jumps to a mini-program or sends an orderPay request and passes the
 * response to the WeChat, UnionPay or Alipay SDK. Alipay's blocking call runs on a worker thread
 * and reports to mHandler, which posts a PayResultBus code and opens a result screen on success.
 */
package com.cynolor.app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.entity.request.PayRequest;
import com.cynolor.app.pay.entity.resp.AliPayResult;
import com.cynolor.app.pay.entity.resp.PayChannel;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.adapter.PayListRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.groupBuying.view.InviteGroupBuyingActivity;
import com.cynolor.module.unionpay.UnionPayUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.UPPayAssistEx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class PayDialog implements View.OnClickListener {
    private Activity context;
    /**
     * Passed to PayListRecycleViewAdapter when it is created; the one-argument constructor uses 0.
     */
    private int type;
    /**
     * The only Message.what value this class sends; handleMessage does not check it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CommonPopupWindow.DialogStatusListener dialogListener;
    /**
     * Starts empty, so construction always fetches channels; getPayWay later replaces this
     * reference with the response's list.
     */
    List<PayChannel> payItemList = new ArrayList<>();
    PayListRecycleViewAdapter payAdapter;
    private CommonPopupWindow payDialog;
    /**
     * The channel onClick pays with. It defaults to the first fetched channel and changes when an
     * item is tapped; while it is null or has no id, onClick refuses to pay.
     */
    PayChannel payItem;
    public String orderNo;
    private String groupId;
    private String groupBuyingId;
    /**
     * Written on the Alipay worker thread just before the result message is sent, then passed to
     * PayResultActivity on success.
     */
    private String outTradeNo;
    /**
     * Null until handleMessage reads the amount from the Alipay result JSON.
     */
    private String totalAmount;
    /**
     * Only compared against 25 in handleMessage; both show methods set it, showMember does not.
     */
    private int fromType = -1;//来源页面 如果从大团进来,点击确定完成,需要回到该团页面


    //升级礼包支付需要用到的参数
    private int boxOrderType;//实体升级礼包订单类型

    /**
     * Delegates with type 0.
     */
    public PayDialog(Activity context) {
        this(context, 0);
    }

    public PayDialog(Activity context, int type) {
        this.context = context;
        this.type = type;
        // init must run here, because it creates payDialog, which addListener, show and hide all
        // use.
        init();
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    public void addListener(CommonPopupWindow.DialogStatusListener listener) {
        dialogListener = listener;
        // A null listener is stored but not forwarded. The popup keeps any listener it already
        // had, while the mini-program callbacks in onClick are skipped.
        if (dialogListener != null) {
            payDialog.setListener(dialogListener);
        }
    }

    private PayDialog init() {
        final int layoutResID = R.layout.dialog_pay_box;
        // setwidth(-1) is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the
        // width and wraps its content height.
        payDialog = new CommonPopupWindow.Builder(context)
                .setContentView(layoutResID)
                .setAnimationStyle(R.style.AnimBottom)
                .setFouse(true)
                .setOutSideCancel(true)
                .setwidth(-1)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .builder();
        payDialog.mPopupWindow.setClippingEnabled(true);
        // initView reads payDialog's content view, so it must follow the build.
        initView();
        return this;
    }

    /**
     * Stores the order values, shows the popup at the bottom of anchor and writes the same values
     * to BsnlCacheSDK under fixed keys, with ints going through putIntBySP. The cached box order
     * type is whatever boxOrderType already holds: 0 unless the seven-argument show ran earlier.
     */
    public PayDialog show(View anchor, String orderNo, String pay_check_code, int fromType
            , String groupBuyingId, String groupId) {
        this.orderNo = orderNo;
        this.fromType = fromType;
        this.groupBuyingId = groupBuyingId;
        this.groupId = groupId;
        if (payDialog != null) {
            payDialog.showAsLaction(anchor, Gravity.BOTTOM, 0, 0);
            BsnlCacheSDK.put("tag_cachepay", pay_check_code);
            BsnlCacheSDK.put("tag_cacheorder", orderNo);
            BsnlCacheSDK.putIntBySP("tag_cachefromtype", fromType);
            BsnlCacheSDK.put("tag_cachegroup_id", groupId);
            BsnlCacheSDK.put("tag_cachegroup_buying_id", groupBuyingId);
            BsnlCacheSDK.putIntBySP("tag_cacheBOX_ORDER_TYPE", boxOrderType);
        }
        // Fetches again while the adapter is still empty, for example after the constructor's
        // request failed or before its response arrived.
        if (payAdapter != null && payAdapter.lists.size() == 0) {
            getPayWay();
        }
        return this;
    }

    /**
     * 实体升级礼包支付
     *
     * @param anchor
     * @param orderNo
     * @param pay_check_code
     * @param fromType
     * @param groupBuyingId
     * @param groupId
     * @param boxOrderType
     * @return
     */
    public PayDialog show(View anchor, String orderNo, String pay_check_code, int fromType
            , String groupBuyingId, String groupId, int boxOrderType) {
        // Same as the six-argument show, but boxOrderType is set first. The cached value and the
        // value later passed to PayResultActivity therefore belong to this order.
        this.orderNo = orderNo;
        this.fromType = fromType;
        this.groupBuyingId = groupBuyingId;
        this.groupId = groupId;
        this.boxOrderType = boxOrderType;
        if (payDialog != null) {
            payDialog.showAsLaction(anchor, Gravity.BOTTOM, 0, 0);
            BsnlCacheSDK.put("tag_cachepay", pay_check_code);
            BsnlCacheSDK.put("tag_cacheorder", orderNo);
            BsnlCacheSDK.putIntBySP("tag_cachefromtype", fromType);
            BsnlCacheSDK.put("tag_cachegroup_id", groupId);
            BsnlCacheSDK.put("tag_cachegroup_buying_id", groupBuyingId);
            BsnlCacheSDK.putIntBySP("tag_cacheBOX_ORDER_TYPE", boxOrderType);
        }
        if (payAdapter != null && payAdapter.lists.size() == 0) {
            getPayWay();
        }
        return this;
    }

    //升级礼包支付需要用到的参数
    @PayRequest.OrderType
    private int payOrderType = 0;

    /**
     * 升级礼包支付专用
     *
     * @param anchor
     * @param orderNo
     * @param pay_check_code
     * @param fromType
     * @param goods
     * @param memberType
     * @return
     */
    public PayDialog showMember(View anchor, String orderNo, String pay_check_code, @PayRequest.OrderType int fromType, Goods goods, String payTips, int memberType) {
        // Here the fromType argument goes into payOrderType, not the fromType field, so the check
        // for 25 in handleMessage still sees the earlier value. payOrderType is sent in every
        // orderPay body, and only this method changes it.
        this.orderNo = orderNo;
        this.payOrderType = fromType;
        if (payDialog != null) {
            payDialog.showAsLaction(anchor, Gravity.BOTTOM, 0, 0);
            BsnlCacheSDK.put("tag_cachepay", pay_check_code);
            BsnlCacheSDK.put("tag_cacheorder", orderNo);
            // These four values go to the temporary cache; setMemberPayDefault later resets only
            // the order type and tips.
            BsnlCacheTemporarySDK.put("tag_temporary_cachepayOrderType", fromType);
            BsnlCacheTemporarySDK.put("tag_temporary_cachepay_tips", payTips);
            BsnlCacheTemporarySDK.put("tag_temporary_cachepay_goods", goods);
            BsnlCacheTemporarySDK.put("tag_temporary_cachepayMemberType", memberType);
        }
        if (payAdapter != null && payAdapter.lists.size() == 0) {
            getPayWay();
        }
        return this;
    }

    /**
     * Only dismisses the popup; all state is kept, so a later show reuses the fetched channel
     * list.
     */
    public PayDialog hide() {
        if (payDialog != null) {
            payDialog.dismiss();
        }

        return this;
    }

    private void initView() {
        // If rv_pay is not bound, the method returns with no click listeners and no adapter.
        viewHolder = new ViewHolder(payDialog.getView());
        if (viewHolder != null && viewHolder.rv_pay != null) {
            // Closing only dismisses the popup; no PayResultBus is posted.
            viewHolder.iv_close.setOnClickListener(v -> {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewHolder.btn_dialog_pay.setOnClickListener(this);
        } else {
            return;
        }


        viewHolder.rv_pay.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once and kept, so the show methods can test its list size to
        // decide whether to fetch again.
        if (payAdapter == null) {
            payAdapter = new PayListRecycleViewAdapter(type);
        }
        viewHolder.rv_pay.setAdapter(payAdapter);
        payAdapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<PayChannel>() {
            @Override
            public void onItemClick(int position, PayChannel item) {
                // Keeps the tapped channel for onClick; changeSelect moves the adapter's selection
                // to that position.
                payItem = item;
                payAdapter.changeSelect(position);
            }
        });

        // On construction the list is still the empty initial one, so this branch fetches; the
        // else branch reuses a filled list.
        if (payItemList == null || payItemList.isEmpty()) {
            getPayWay();
        } else {
            payItem = payItemList.get(0);
            payAdapter.updateToSource(payItemList);
            checkReMark();
        }
    }

    /**
     * Requests the channel list on a new thread and handles the reply on the main thread. On
     * success the first channel is marked checked and selected, the UnionPay tip icon is refreshed
     * and the adapter gets the list. An unsuccessful result changes nothing, and an error only
     * shows a toast.
     */
    public void getPayWay() {
        RetrofitUtils.getPayService().getChannel("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpResult<List<PayChannel>>>() {
                    @Override
                    public void accept(BaseHttpResult<List<PayChannel>> result) throws Exception {
                        if (result.isSuccessFul()) {
                            if (payItemList == null) {
                                payItemList = new ArrayList<>();
                            }
                            // The old list is emptied and then replaced by the response's list,
                            // which may be null. In that case nothing is selected and updateSource
                            // receives null.
                            payItemList.clear();
                            payItemList = result.getData();
                            if (payItemList != null && !payItemList.isEmpty()) {
                                payItemList.get(0).isCheck = true;
                                payItem = payItemList.get(0);

                                checkReMark();
                            }
                            payAdapter.updateSource(payItemList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("获取支付列表失败");
                    }
                });
    }

    /**
     * Appends token and order_no query parameters to the channel's mini-program URL, using the
     * stored token and the current orderNo.
     */
    private String getMicPayPath(String xcx_order_pay_url) {
        xcx_order_pay_url = StringUtil.addUrlParam(xcx_order_pay_url, "token", BsnlCacheSDK.getTokenBySP());
        xcx_order_pay_url = StringUtil.addUrlParam(xcx_order_pay_url, "order_no", orderNo);
        return xcx_order_pay_url;
    }

    /**
     * For the UnionPay app channel, shows the question icon with a click that opens its tip, or
     * hides the icon and clears its click when the tip is empty. Other channels leave the icon
     * alone, so with no UnionPay channel it keeps its previous state.
     */
    private void checkReMark() {
        for (PayChannel channel : payItemList) {
            if (IPay.PayChannel.UNIONPAY_APP.equals(channel.pay_channel_id)) {
                if (viewHolder.iv_question == null) {
                    return;
                }
                if (!TextUtils.isEmpty(channel.tip)) {
                    // The lambda captures this channel, so the dialog shows its tip until the next
                    // checkReMark replaces the listener.
                    viewHolder.iv_question.setOnClickListener(v -> {
                        new AlertDialogV5.Builder(context)
                                .setTitle(R.string.dialog_tip)
                                .setContent(channel.tip)
                                .setConfirmButton(R.string.i_konw)
                                .show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    viewHolder.iv_question.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_question.setVisibility(View.GONE);
                    viewHolder.iv_question.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the pay button is handled here. Every exit path records the click with
        // SensorsDataAutoTrackHelper before returning.
        if (v.getId() == R.id.btn_dialog_pay) {
            if (payItem == null || TextUtils.isEmpty(payItem.pay_channel_id)) {
                ToastUtils.showShort(R.string.select_pay_channel);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Mini-program payment sends no orderPay request. The listener is told before and
            // after the jump, and the popup is left open.
            if (IPay.PayChannel.WECHAT_MICPAY.equals(payItem.pay_channel_id)) {//微信小程序支付
                if (dialogListener != null) {
                    dialogListener.preClickMicPay();
                }
                WechatSDK.jumpMiniProgram(context, getMicPayPath(payItem.xcx_order_pay_url), IMiniUtils.getMiniId());
                if (dialogListener != null) {
                    dialogListener.clickMicPay();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Each of the three app channels sends orderPay with orderNo, the channel id and
            // payOrderType. A channel id that matches none of them does nothing except track the
            // click.
            if (IPay.PayChannel.WECHAT_APP.equals(payItem.pay_channel_id)) {//7-银联 1-微信 8-银联quickPass
                RetrofitUtils.getPayService().orderPay(getBody(orderNo, payItem.pay_channel_id, payOrderType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyBaseObserver<PayRespon>(new IView() {
                            @Override
                            public void showLoading() {
                                // Loading is shown only when the host is a BaseMVPActivity; other
                                // activities get no indicator. showError is left empty.
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).showLoading();
                            }

                            @Override
                            public void hideLoading() {
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).hideLoading();
                            }

                            @Override
                            public void showError(String msg, boolean isShowErrorState) {

                            }
                        }, true) {
                            @Override
                            public void onSuccess(BaseHttpResult<PayRespon> data) {
                                if (data != null) {
                                    if (data.getData() != null) {
                                        PayRespon payRespon = data.getData();
                                        try {
                                            // Even on the WeChat channel the server may answer
                                            // with payChannelId 8, and then the UnionPay QuickPass
                                            // data is used instead of wxPayInfo. Any exception
                                            // from the nested fields or the SDK calls shows a
                                            // failure toast and resets the member pay cache.
                                            if (payRespon.payChannelId != null
                                                    && payRespon.payChannelId == Integer.parseInt("8")) {//quickPass
                                                UnionPayUtils.payByWx(context,
                                                        payRespon.unionPayQuickPassPayInfo.getPayParam().getAppPayData());
                                            } else {
                                                WechatSDK.wxPay(payRespon.wxPayInfo
                                                        .wxAppPayInfoResponse, context);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort("支付失败");
                                            setMemberPayDefault();
                                        }
                                    } else {
                                        // A response without data means nothing is left to pay:
                                        // the popup closes and a PayResultBus(0) flagged noneedPay
                                        // is posted.
                                        payDialog.dismiss();
                                        PayResultBus payResultBus = new PayResultBus(0);
                                        payResultBus.setNoneedPay(true);
                                        RxBus.getDefault().post(payResultBus);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError) {
                                // Request failures show the message and reset the temporary keys
                                // that showMember wrote.
                                ToastUtils.showShort("支付失败" + msg);
                                setMemberPayDefault();
                            }
                        });
            } else if (IPay.PayChannel.ALIPAY_APP.equals(payItem.pay_channel_id)) {//支付宝
                RetrofitUtils.getPayService().orderPay(getBody(orderNo, payItem.pay_channel_id, payOrderType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyBaseObserver<PayRespon>(new IView() {
                            @Override
                            public void showLoading() {
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).showLoading();
                            }

                            @Override
                            public void hideLoading() {
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).hideLoading();
                            }

                            @Override
                            public void showError(String msg, boolean isShowErrorState) {

                            }
                        }, true) {
                            @Override
                            public void onSuccess(BaseHttpResult<PayRespon> data) {
                                if (data != null && data.getData() != null) {
                                    // payV2 blocks until the user finishes, so it runs on its own
                                    // thread. Its result map is sent to mHandler, which runs on
                                    // the thread that created this dialog.
                                    final String orderInfo = data.getData().aliPayInfo.pay_info;
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(context);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            // Copied from orderNo after payV2 returns;
                                            // handleMessage passes it to PayResultActivity.
                                            outTradeNo = orderNo;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError) {
                                ToastUtils.showShort("支付失败" + msg);
                                setMemberPayDefault();
                            }
                        });
            } else if (IPay.PayChannel.UNIONPAY_APP.equals(payItem.pay_channel_id)) {//银联

                // UnionPay needs the wallet app. Without it the user is told, the cache is reset
                // and no request is sent.
                if (!UPPayAssistEx.checkWalletInstalled(context)) {
                    new AlertDialogV5.Builder(context)
                            .setContent("未安装“云闪付”APP，请使用其他支付方式")
                            .setConfirmButton(R.string.i_konw)
                            .show();
                    setMemberPayDefault();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                RetrofitUtils.getPayService().orderPay(getBody(orderNo, payItem.pay_channel_id, payOrderType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyBaseObserver<PayRespon>(new IView() {
                            @Override
                            public void showLoading() {
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).showLoading();
                            }

                            @Override
                            public void hideLoading() {
                                if (context != null
                                        && context instanceof BaseMVPActivity)
                                    ((BaseMVPActivity) context).hideLoading();
                            }

                            @Override
                            public void showError(String msg, boolean isShowErrorState) {

                            }
                        }, true) {
                            @Override
                            public void onSuccess(BaseHttpResult<PayRespon> data) {
                                if (data != null) {
                                    if (data.getData() != null &&
                                            data.getData().unionPayQuickPassPayInfo.getPayParam() != null) {
                                        try {
                                            // The transaction number tn is read from the
                                            // appPayData JSON. A parse or start failure is only
                                            // logged, and the user sees no message.
                                            String tn = new JSONObject(data.getData().unionPayQuickPassPayInfo.getPayParam().getAppPayData()).getString("tn");
                                            // mode 参数说明
                                            // 01 - 点对点 ; 00 - 网络正式环境
                                            UPPayAssistEx.startPay(context, null, null, tn, "00");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Reached when data or its payParam is null; as in the
                                        // WeChat branch, the popup closes and noneedPay is posted.
                                        payDialog.dismiss();
                                        PayResultBus payResultBus = new PayResultBus(0);
                                        payResultBus.setNoneedPay(true);
                                        RxBus.getDefault().post(payResultBus);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError) {
                                ToastUtils.showShort("支付失败" + msg);
                                setMemberPayDefault();
                            }
                        });
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the orderPay body. payChannel is parsed with Integer.valueOf, so the channel id must
     * be numeric: "1" becomes 1, while a non-numeric id throws NumberFormatException.
     */
    public static RequestBody getBody(String code, String payChannel, @PayRequest.OrderType int orderType) {
        PayRequest request = new PayRequest();
        request.payChannel = Integer.valueOf(payChannel);
        request.orderNo = code;
        request.payOrderType = orderType;
        return RequestBodyUtils.change(request);
    }

    /**
     * Turns Alipay's result map into UI, first reading totalAmount from the result JSON with Gson.
     * 4000 and any code not listed post PayResultBus(-1) with a failure toast. 6001 posts -2 with
     * a cancel toast. Each of those paths resets the member pay cache.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Gson gson = new Gson();
            AliPayResult aliPayResult = gson.fromJson(payResult.getResult(), AliPayResult.class);
            if (aliPayResult != null) {
                totalAmount = aliPayResult.alipay_trade_app_pay_response.total_amount;
            }
            // 判断resultStatus 为9000则代表支付成功
            int resultStatus = Integer.valueOf(payResult.getResultStatus());
            switch (resultStatus) {
                case 9000:
                    // After 500 ms, fromType 25 opens InviteGroupBuyingActivity with the group ids
                    // and order number. Any other value opens PayResultActivity with outTradeNo,
                    // totalAmount and boxOrderType. PayResultBus(0) is posted after navigating,
                    // and the cache is not reset on this path.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fromType == 25) {
                                Intent intent = new Intent(context, InviteGroupBuyingActivity.class);
                                intent.putExtra("tag_cachepay_success", 0);
                                intent.putExtra("tag_cachegroup_id", groupId);
                                intent.putExtra("tag_cachegroup_buying_id", groupBuyingId);
                                intent.putExtra("BSNL_order_id", orderNo);
                                context.startActivity(intent);
                            } else {
                                PayResultActivity.start(context, outTradeNo, totalAmount, boxOrderType);
                            }
                            RxBus.getDefault().post(new PayResultBus(0));
                        }
                    }, 500);


                    break;
                case 4000:
                    // 该笔订单支付失败
                    ToastUtils.showShort("支付失败");
                    RxBus.getDefault().post(new PayResultBus(-1));
                    setMemberPayDefault();
                    break;
                case 6001:
                    ToastUtils.showShort("取消支付");
                    RxBus.getDefault().post(new PayResultBus(-2));
                    setMemberPayDefault();
                    break;
                default:
                    // 其他值判断为支付失败
                    ToastUtils.showShort("支付失败");
                    RxBus.getDefault().post(new PayResultBus(-1));
                    setMemberPayDefault();
                    break;
            }
        }
    };

    /**
     * Resets the order type and tips keys that showMember writes; goods and member type stay as
     * stored.
     */
    public void setMemberPayDefault() {
        //保险起见，初始化数据
        BsnlCacheTemporarySDK.put("tag_temporary_cachepayOrderType", 0);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepay_tips", "");
    }

    /**
     * Returns the selected channel id, or an empty string when none is selected.
     */
    public String getPayChannel() {
        if (payItem != null) {
            return payItem.pay_channel_id;
        }
        return "";
    }

    /**
     * Assigned in initView from the popup's content view.
     */
    public ViewHolder viewHolder;

    /**
     * Holds the popup's views, filled by ButterKnife.bind through
     * PayDialog$ViewHolder_ViewBinding. The fields are public, so code outside PayDialog can reach
     * them too.
     */
    public class ViewHolder {
        @BindView(R.id.rv_pay)
        public RecyclerView rv_pay;
        @BindView(R.id.iv_close)
        public View iv_close;

        @BindView(R.id.iv_question)
        public View iv_question;
        @BindView(R.id.btn_dialog_pay)
        public Button btn_dialog_pay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void reset() {
        }
    }
}
