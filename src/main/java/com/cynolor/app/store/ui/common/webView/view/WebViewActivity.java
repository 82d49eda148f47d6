/*
 * Hosts a web page or inline HTML inside a bridge-enabled WebView and connects it both ways to
 * native screens, dialogs and analytics. getIntent turns the launch extras into fields, and
 * initData then picks the content source in a fixed order: URL first, then a message fetched
 * through the presenter, then raw HTML, and otherwise an error view. Pages send JSON to
 * __BSNLAPPLinkBridge__, where the "type" field picks a handler. Native code sends JSON commands
 * to the page through evaluateJs and parses the replies. MyWebViewClient intercepts special links,
 * and the share button races the page's reply against a two-second Handler fallback.
 */
package com.cynolor.app.store.ui.common.webView.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseWebViewActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.GsonUtils;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.VersionCheckUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.UpdataCommonDialog;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.annotation.share.BsnlShareType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.base.widget.shareDialog.sign.ShareSign;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.entity.H5BSHGoods;
import com.cynolor.app.box.view.MyBoxNewActivity;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.view.FriendsListActivity;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.url.BaseUrlSDK;
import com.cynolor.app.sdks.url.Url2NativeSDK;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.h5.H5ActivityShare;
import com.cynolor.app.store.entity.resp.h5.H5Back;
import com.cynolor.app.store.entity.resp.h5.H5BoxNew;
import com.cynolor.app.store.entity.resp.h5.H5BrowswNum;
import com.cynolor.app.store.entity.resp.h5.H5Goods;
import com.cynolor.app.store.entity.resp.h5.H5Info;
import com.cynolor.app.store.entity.resp.h5.H5MemberPay;
import com.cynolor.app.store.entity.resp.h5.H5Native;
import com.cynolor.app.store.entity.resp.h5.H5Sensors;
import com.cynolor.app.store.entity.resp.h5.H5Settle;
import com.cynolor.app.store.entity.resp.h5.H5SettleN;
import com.cynolor.app.store.entity.resp.h5.H5Share;
import com.cynolor.app.store.entity.resp.h5.H5Title;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.personInfo.H5PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.entity.rxbus.CommunityGetArticleBrowseNumBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.NotiReadBus;
import com.cynolor.app.store.ui.common.webView.contract.IWebViewContract;
import com.cynolor.app.store.ui.common.webView.presenter.WebViewPresenter;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.helper.myZone.view.AddZoneActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.order.bus.RefreshOrderBus;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.inviteFriend.view.InviteFriendActivity;
import com.cynolor.app.store.ui.tabMy.myCollection.view.MyCollectionActivity;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/bixuan/bx_web")
public class WebViewActivity extends BaseWebViewActivity<WebViewPresenter> implements IWebViewContract.View {

    /**
     * When true, the page owns the title through setTitle messages and its document title. It also
     * stops getIntent from adding the platform tag to the URL.
     */
    private boolean isNeedH5Title;//是否需要根据h5 设置title
    /**
     * Defaults to true when the extra is absent; initData hides the share button when it is false.
     */
    private boolean isNeedRightIcon;// app中onActivity中不需要右边的icon
    H5Share cacheH5Share;

    public String message_id;//消息id
    /**
     * Posted with NotiReadBus from initListener when the page was opened from a message screen.
     */
    public boolean isFromNoti;
    /**
     * Inline HTML, used only when neither a URL nor a message id was supplied.
     */
    public String html;
    /**
     * Starts as the intent title and is replaced by setTitle bridge messages. getWebTitle prefers
     * it over the WebView's own title.
     */
    public String mTitle;
    /**
     * Starts as the intent URL with platform and invite-code parameters added. onPageFinished
     * overwrites it with each finished page's address, so the later isSignPage and isH5Url checks
     * see the current page.
     */
    public String url;
    /**
     * When set, links under one mobile web host are rewritten to an app deep link and opened
     * outside. When clear, deep links with that prefix are swallowed.
     */
    public boolean is_pdd_app;
    /**
     * Makes loadUrl open the page through AlibcTrade.openByUrl instead of a direct load.
     */
    public boolean is_bhs_auth;

    /**
     * Resolution order is firstSeat if non-empty, then mTitle, then the WebView's title. Any
     * exception, such as calling getTitle after destory has nulled webView, yields "".
     */
    public String getWebTitle() {
        if (!TextUtils.isEmpty(firstSeat)) {
            return firstSeat;
        }
        try {
            if (TextUtils.isEmpty(mTitle)) {
                return webView.getTitle();
            } else {
                return mTitle;
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * The what-code of the delayed fallback message posted by the share button and handled by
     * handler.
     */
    public static final int MSG_SHARE = 1000;

    /**
     * Holds the BSNL_shareActId query parameter of the launch URL. While it is non-empty, the
     * share button asks the presenter for activity share data instead of asking the page.
     */
    private String shareActId = "";

    /**
     * Launches a URL page with the back-confirm flag fixed to false. isAuth makes getIntent show
     * the real-name prompt dialog.
     */
    public static void start(Context context, String title, String url, boolean isNeedH5Title, String fromPage, boolean isAuth) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("BSNL_h5_url", url);
        intent.putExtra("BSNL_title", title);
        intent.putExtra("BSNL_comfir", false);
        intent.putExtra("BSNL_is_need_h5_title", isNeedH5Title);
        intent.putExtra("BSNL_from_page", fromPage);
        intent.putExtra("BSNL_is_auth", isAuth);
        context.startActivity(intent);
    }

    /**
     * Launches an inline HTML page; with no URL or message id extras, initData takes its html
     * branch.
     */
    public static void startHtml(Context context, String title, String html, boolean isComfir, String fromPage) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("BSNL_h5_html", html);
        intent.putExtra("BSNL_title", title);
        intent.putExtra("BSNL_comfir", isComfir);
        intent.putExtra("BSNL_from_page", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The order of steps matters. shareActId is read from the raw URL before any parameter is
     * added, and the invite code is added only when logged in with cached user info. An exception
     * during the invite step is printed and the URL keeps whatever was already added.
     */
    @Override
    protected void getIntent(Intent intent) {
        isNeedH5Title = getIntent().getBooleanExtra("BSNL_is_need_h5_title", false);
        isNeedRightIcon=getIntent().getBooleanExtra("BSNL_is_right_icon",true);
        url = getIntent().getStringExtra("BSNL_h5_url");
        is_bhs_auth = getIntent().getBooleanExtra("BSNL_is_bhs_auth", false);
        // Read before addPlatform and addInviteCode change the URL.
        shareActId = StringUtil.getUrlParam(url, "BSNL_shareActId");
        // An empty URL skips the platform tag; the invite-code step below still runs.
        if (!TextUtils.isEmpty(url)) {
            if (!isNeedH5Title) {
                url = StringUtil.addPlatform(url, "app_android");
            }
        }
        //添加邀请码
        try {
            if (isLogin()) {
                PersonMy userInfo = getPersonMy();
                if(userInfo != null && userInfo.user != null){
                    url = StringUtil.addInviteCode(url, userInfo.user.invite_code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        message_id = getIntent().getStringExtra("BSNL_message_id");
        html = getIntent().getStringExtra("BSNL_h5_html");
        mTitle = getIntent().getStringExtra("BSNL_title");
        isBackComfirm = getIntent().getBooleanExtra("BSNL_comfir", false);
        // A missing from-page becomes "", so the equals calls in initListener, onGetMessageDetail
        // and initView never hit null.
        fromPage = intent.getStringExtra("BSNL_from_page");
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "";
        }
        isFromNoti = intent.getBooleanExtra("BSNL_is_from_noti", false);
        is_pdd_app = intent.getBooleanExtra("BSNL_is_pdd_app", false);
        // Shows a dialog prompting real-name authentication. Confirming opens RealNameAuthActivity
        // and cancelling does nothing.
        if (intent.getBooleanExtra("BSNL_is_auth", false)) {
            new CommonDialog(this, R.string.realname_auth, R.string.real_auth_0, R.string.i_konw, R.string.to_auth, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public void onConfirm() {
                    RealNameAuthActivity.start(context);
                }

                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onCancel() {

                }
            }).showDialog();
        }

    }

    @Override
    protected void initListener() {
        // Opening from any of the three message screens tells listeners through NotiReadBus that
        // the message was read.
        if (fromPage.equals("message_activity") || fromPage.equals("message_system") || fromPage.equals("message_server")) {
            RxBus.getDefault().post(new NotiReadBus(isFromNoti));
        }
        // After a successful login the page reloads, so a getUser call can now return the user's
        // token and info. The subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus bus) throws Exception {
                        if (bus != null && bus.isLogin) {
                            webView.reload();
                        }
                    }
                }));
    }

    /**
     * Reads isHide from the URL query. If it is missing or empty, fullscreen is cleared and the
     * method returns false. A value of "true", in any case, sets fullscreen and returns true. Any
     * other value, such as "false", touches no window flag and returns false. For example,
     * "...?isHide=TRUE" sets fullscreen and hides the title bar.
     */
    private boolean isHideH5Title(String url) {
        boolean hideTitle = false;
        String isHide = HttpUtils.getValueByName(url, "isHide");//是否全屏
        if (TextUtils.isEmpty(isHide)) {
            cancelFullScreen();
            hideTitle = false;
        } else if (isHide.equalsIgnoreCase("true")) {
            setFullScreen();
            hideTitle = true;
        }
        return hideTitle;
    }

    @Override
    protected void initData() {
        // A URL wins even when a message id or HTML was also passed.
        if (!TextUtils.isEmpty(url)) {
            /**设置全屏 **/
            if (layout_title != null) {
                // Title visibility is set from the URL before loading so the first frame already
                // has the right layout.
                if (isHideH5Title(url)) {
                    layout_title.setVisibility(View.GONE);
                } else {
                    layout_title.setVisibility(View.VISIBLE);
                    setMyTitle(mTitle);
                }
            }
            loadUrl();
        } else if (!TextUtils.isEmpty(message_id)) {
            // Nothing loads yet; onGetMessageDetail fills the WebView when the presenter answers.
            mPresenter.getMessageDetail(message_id);// 获取消息详情
        } else if (!TextUtils.isEmpty(html)) {
            layout_title.setVisibility(View.VISIBLE);
            setMyTitle(mTitle);
            // The HTML is passed through StringUtil.getNewContent and loaded with a null base URL.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL(webView, null, StringUtil.getNewContent(html), "text/html", "utf-8", null);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }

        // The entry event is recorded whichever content branch ran, including the error view.
        CollectionAPI.Page.entryH5(fromPage, "web_h5");
        if (isNeedRightIcon && btn_right_1 != null) {
            btn_right_1.setVisibility(View.VISIBLE);
        }else{
            btn_right_1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSendSingle is set only in onStop, so the first resume after creation sends nothing.
        // Only a return after the activity was stopped signals the page.
        if (isSendSingle) {
            fromBack();
            isSendSingle = false;
        }
    }


    public void goToDetail(String type_value) {
        try {
            String url = URLDecoder.decode(type_value, "UTF-8");
            if (!Url2NativeSDK.todo(context, URLDecoder.decode(url, "UTF-8"), fromPage, scFromPage, getWebTitle())) {
                runOnUiThread(() -> SensorsDataAutoTrackHelper.loadUrl(webView, url));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    /**
     * Reached from page script through the APPCALL object registered in initWebView. Here url is
     * the JSON payload; this.url is the page address. The payload is parsed once as H5Info to read
     * type, then again with the case's TypeToken for typed data. A blank or unparseable payload,
     * an unknown type or any exception returns "". Only getUser can return a non-empty string.
     */
    @Override
    public String __BSNLAPPLinkBridge__(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            LogSDK.d("__BSNLAPPLinkBridge__" + url);
            Gson gson = new Gson();
            H5Info h5Info = GsonUtils.fromJson(url, H5Info.class);
            if (h5Info == null) return "";
            switch (h5Info.type) {

                case "link": {
                    // type_val is treated as a URL-encoded link and handled by goToDetail.
                    H5Info<H5Goods> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Goods>>() {
                    }.getType());
                    if (info.data != null) {
                        goToDetail(info.data.type_val);
                    }
                    break;
                }

                case "multi": {
                    H5Info<H5Goods> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Goods>>() {
                    }.getType());
                    if (info.data == null) return "";

                    // Coupon claims go through the presenter; the outcome arrives in
                    // couponAddStatus.
                    if (info.data.type == 77) {//领优惠券
                        mPresenter.couponAdd(info.data.type_val);
                    } else {
                        // Type 0 opens the encoded link through goToDetail, just like the link
                        // case.
                        if (info.data.type == 0) {//网页跳转
                            goToDetail(info.data.type_val);
                        } else if (info.data.type == 78 || info.data.type == 79) {
                            BaseUrlSDK.JS.todoType(context, info.data, info.data.type, info.data.type_val, fromPage, scFromPage);
                        } else {//跳转原生页面
                            // Type 33 needs a non-empty boxGoodsDTOS. The first box's id becomes
                            // activity_id and type_val becomes goods_id; with no boxes nothing
                            // opens.
                            if (info.data.type == 33) {
                                if (!CollectionUtil.isEmptyOrNull(info.data.boxGoodsDTOS)) {//会员升级
                                    info.data.activity_id = info.data.boxGoodsDTOS.get(0).boxId;
                                    info.data.goods_id = info.data.type_val;

                                    // The piece counts are passed on only when at least one is
                                    // positive; otherwise both are sent as 0. For example,
                                    // first_piece 0 with continue_piece 2 passes 0 and 2, while -1
                                    // and 0 passes 0 and 0.
                                    if (info.data.first_piece > 0 || info.data.continue_piece > 0) {
                                        ArouterUtils.goToGoodsDetail2(context, info.data.goods_id, info.data.activity_id, info.data.type, info.data.from_type, info.data.pack_type, info.data.sales_time, "home_upgrade", getMyTitle(), info.data.first_piece, info.data.continue_piece, firstSeat);
                                    } else {
                                        ArouterUtils.goToGoodsDetail2(context, info.data.goods_id, info.data.activity_id, info.data.type, info.data.from_type, info.data.pack_type, info.data.sales_time, "home_upgrade", getMyTitle(), 0, 0, firstSeat);
                                    }
                                }
                            } else if (info.data.type == 34) {
                                ArouterUtils.goToGoodsDetail2BonusGift(context, info.data.type_val, fromPage, scFromPage, firstSeat);
                            } else if (info.data.type == 50) {//跳转小程序
                                WechatSDK.jumpMiniProgram(context, info.data.type_val, IMiniUtils.getMiniId());
                            } else if (info.data.type == 51) {
                                WechatSDK.jumpMiniProgramLive(context, info.data.type_val, fromPage, firstSeat);
                            } else {
                                // Every other type goes to the generic banner router.
                                Banner.bannerJump(context, info.data, "web_h5", getWebTitle());
                            }
                        }
                    }
                    break;
                }

                //跳转商品详情
                case "goods": {
                    H5Info<H5Goods> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Goods>>() {
                    }.getType());
                    if (info.data == null) return "";
                    // date is copied into sales_time before navigation, so the detail screens read
                    // it from there.
                    info.data.sales_time = info.data.date;
                    // Group-buy items open the group-buy page; every other from_type opens the
                    // detail page through H5Goods.
                    if (info.data.from_type == IType.FromType.TYPE_GROUP_BUY) {//团购页面跳转
                        ArouterUtils.goToGroupBuy(context, info.data.goods_id, info.data.group_buying_id, info.data.from_type, info.data.type, "web_h5", getWebTitle(), firstSeat);
                    } else {
                        info.data.goGoodsDetailsActivity(context, info.data.end_time, "web_h5", getWebTitle(), getWebTitle());
                    }
                    break;
                }

                case "getUser": {//获取用户信息
                    H5Info<H5Goods> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Goods>>() {
                    }.getType());
                    // The token and user info come back only when logged in, cached info exists
                    // and the current page passes EnvConfig.H5.isH5Url. In every other case "" is
                    // returned.
                    if (isLogin()) {
                        H5PersonInfo h5PersonInfo = new H5PersonInfo();
                        PersonInfo personInfo = getPersonInfo();
                        if (personInfo != null && EnvConfig.H5.isH5Url(this.url)) {
                            h5PersonInfo.setToken(BsnlCacheSDK.getTokenBySP());
                            h5PersonInfo.setUserInfo(personInfo);
                            return gson.toJson(h5PersonInfo);//已经登录返回个人信息
                        }
                    } else {
                        // A logged-out user with need_login set is sent to login, and this page is
                        // closed.
                        if (info.data != null && info.data.need_login) {//需要登录跳转到登录页
                            ArouterUtils.goToLogin(context);
                            finish();
                        }
                    }
                    break;
                }

                case "settle": {//结算功能
                    H5Info<H5Settle> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Settle>>() {
                    }.getType());
                    // The page's shopping list goes straight to order confirmation with an empty
                    // coupon and address.
                    OrderDetailActivity.startOrder(context, info.data.shopping_list, "", "", "shopping_cars", null,firstSeat,"web_h5");
                    break;
                }

                case "mSettle": {//结算功能
                    H5Info<H5SettleN> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5SettleN>>() {
                    }.getType());

                    if (info == null) return "";
                    // The numeric coupon id becomes a string through concatenation.
                    OrderDetailActivity.startOrderN(context, info.data.order_item_list, info.data.coupon_id + "", info.data.receiver_address, "shopping_cars",firstSeat,"web_h5");
                    break;
                }

                case "nativeLink": {// 原生跳转功能
                    H5Info<H5Native> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Native>>() {
                    }.getType());
                    if (info.data == null) return "";
                    // to is compared case-insensitively; an unknown value does nothing.
                    if (info.data.to.equalsIgnoreCase("home")) {//首页
                        HomeV5Activity.goHomeActivity(this);
                    } else if (info.data.to.equalsIgnoreCase("Mine")) {//我的页面
                        // Logged-in users with a level above 0 go to home tab index 4; everyone
                        // else gets the cart screen.
                        if (isLogin() && LoginSDK.getLevel() > 0) {
                            ArouterUtils.goToHome(this, 4);
                        } else {
                            startActivity(ShoppingCartActivity.class);
                        }

                    } else if (info.data.to.equalsIgnoreCase("Coupon")) {
                        startActivity(CouponListActivity.class);
                    } else if (info.data.to.equalsIgnoreCase("OrderList")) {
                        OrderListTabActivity.startOrderList(this, Integer.MAX_VALUE);

                    } else if (info.data.to.equalsIgnoreCase("OrderDetail")) {
                        OrderDetailActivity.startOrderDetail(context, info.data.order_no);

                    } else if (info.data.to.equalsIgnoreCase("Cart")) {
                        // Below level 1 the running home instance is asked to start its VIP flow.
                        // Nothing happens when no home instance exists.
                        if (isLogin() && LoginSDK.getLevel() > 0) {
                            startActivity(ShoppingCartActivity.class);
                        } else {
                            if (HomeV5Activity.instance != null) {
                                HomeV5Activity.instance.startHomeVip();
                            }
                        }
                    } else if (info.data.to.equalsIgnoreCase("Collection")) {
                        startActivity(MyCollectionActivity.class);
                    } else if (info.data.to.equalsIgnoreCase("addFriend")) {
                        startActivity(InviteFriendActivity.class);
                    } else if (info.data.to.equalsIgnoreCase("addRegional")) {
                        startActivity(AddZoneActivity.class);
                    } else if (info.data.to.equalsIgnoreCase("certification")) {
                        startActivity(RealNameAuthActivity.class);
                    }
                    break;
                }

                case "analyticsTrack":
                    H5Info<H5Sensors> h5InfoSensors = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Sensors>>() {
                    }.getType());

                    // The page's event key, extra key and properties are forwarded unchanged to
                    // the analytics builder.
                    BxSensorsData.getBuilder()
                            .setEventKey(h5InfoSensors.data.getEvent())
                            .appendExtraKey(h5InfoSensors.data.getAppend_extra_key())
                            .appendExtraProperties(h5InfoSensors.data.getExtra_properties())
                            .track();

                    break;

                case "service": {//客服
                    SobotSDK.open(context, "web_h5");
                    break;
                }

                case "share": {//分享
                    H5Info<H5Share> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Share>>() {
                    }.getType());
                    // Runs on the UI thread because it changes views. The page can show or hide
                    // the share button, and it can open the share sheet at once with its own
                    // content.
                    runOnUiThread(() -> {
                        if (info.data != null) {
                            if (info.data.isShowShare()) {
                                btn_right_1.setVisibility(View.VISIBLE);
                            } else {
                                btn_right_1.setVisibility(View.INVISIBLE);
                            }
                            if (info.data.isShowDialog()) {
                                share(info.data.share_content, info.data.share_title, info.data.share_icon, info.data.share_url);
                            }
                        }
                    });

                    break;
                }

                case "setTitle": {
                    // Ignored unless the launch asked for page-controlled titles.
                    if (isNeedH5Title) {//设置title
                        H5Info<H5Title> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Title>>() {
                        }.getType());
                        if (info.data != null) {
                            runOnUiThread(() -> {
                                mTitle = info.data.title;
                                // A hidden title bar goes with fullscreen, and a visible one
                                // clears it, so both stay in step.
                                layout_title.setVisibility(info.data.isHide ? View.GONE : View.VISIBLE);
                                if (info.data.isHide) {
                                    setFullScreen();
                                } else {
                                    cancelFullScreen();
                                }
                                setMyTitle(mTitle);
                            });
                        }
                    }
                    break;
                }
                case "returnButtonClick": {
                    H5Info<H5Back> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5Back>>() {
                    }.getType());
                    if (info.data != null) {
                        // isBack goes back in history or opens the exit confirmation, just as the
                        // hardware key does. isFinish closes the page, and both may apply in one
                        // message.
                        runOnUiThread(() -> {
                            if (info.data.isBack()) {
                                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                            }
                            if (info.data.isFinish()) {
                                finish();
                            }
                        });
                    }
                    break;
                }

                case "CommunityGetArticleBrowseNum":
                    H5Info<H5BrowswNum> info = GsonUtils.fromJson(url, new TypeToken<H5Info<H5BrowswNum>>() {
                    }.getType());
                    if (info.data != null) {
                        // Sends the browse count to other screens through RxBus.
                        RxBus.getDefault().post(new CommunityGetArticleBrowseNumBus(info.data));
                    }
                    break;

                case "bhsGoods":
                    H5Info<H5BSHGoods> h5Info_bhs = GsonUtils.fromJson(url, new TypeToken<H5Info<H5BSHGoods>>() {
                    }.getType());
                    if (h5Info_bhs != null && h5Info_bhs.data != null) {
                        // Only type 88 opens the goods detail screen; other types are ignored.
                        if (h5Info_bhs.data.type == 88) {
                            //跳转到百会生
                            BHSGoodsDetailsActivity.startSelf(this, h5Info_bhs.data.type_val, h5Info_bhs.data.plateform);
                        }
                    }
                    break;

                case "mybox": {
                    MyBoxNewActivity.start(getActivity());
                    break;
                }

                case "homeBox": {
                    ArouterUtils.isVaildUrl(context, "/bixuan/bx_home_box", null);
                    break;
                }
                case "boxGoods": {
                    H5Info<H5BoxNew> h5Info_boxGoods = GsonUtils.fromJson(url, new TypeToken<H5Info<H5BoxNew>>() {
                    }.getType());
                    //盒子详情
                    ArouterUtils.goToGoodsDetail2(context, h5Info_boxGoods.data.id, true, fromPage, scFromPage, firstSeat);
                    break;
                }

                case "MemberCenter": {
                    MemberCenterActivity.start(getContext());
                    break;
                }

                case "MemberPay": {
                    H5Info<H5MemberPay> h5InfoMemberPay = GsonUtils.fromJson(url, new TypeToken<H5Info<H5MemberPay>>() {
                    }.getType());
                    // Opens payment only when the message carries a member key.
                    if (h5InfoMemberPay != null && h5InfoMemberPay.data != null) {
                        MemberPayActivity.start(getContext(), h5InfoMemberPay.data.memberKey);
                    }
                    break;
                }

                case "MyFriends":
                    startActivity(FriendsListActivity.class);
                    break;

                case "HongbaoMerge":
                    // Tells order screens through RxBus to refresh.
                    RxBus.getDefault().post(new RefreshOrderBus());
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initWebView();
        // Tapping the error view shows the loading view and reloads the page.
        loadService = LoadSir.getDefault().register(webView, v -> {
            loadService.showCallback(LoadingCallback.class);
            webView.reload();
        });

        BXSensorsDataSDK.Event.onBindH5(webView);


        // History back comes first. At the start of history, a sign page asks the page for a leave
        // dialog through doSignIn; any other page takes the same path as the hardware back key.
        btn_back.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (BaseUrlSDK.Url.isSignPage(url)) {
                    doSignIn();
                } else {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }

            }

        });
        // System message pages get no share button handler.
        if (!"message_system".equals(fromPage)) {
            setRightBtn(R.mipmap.btn_share_gray, v -> {//右上角的分享
                // With an activity id, share data comes from the presenter and arrives in
                // getActivityId.
                if (!TextUtils.isEmpty(shareActId)) {
                    mPresenter.getActivityId(shareActId);
                } else {
                    JSONObject msg = new JSONObject();
                    // Share goes no further for a user who is not logged in.
                    if(!isLogin(true)){
                        return;
                    }
                    try {
                        msg.put("type", "share");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        BXSensorsDataSDK.Click.onH5Share(webView.getUrl(), webView.getTitle(), "share");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This is a fallback. If the page has not answered within 2000 ms, handler
                    // shares the page title and URL with the launcher icon. A reply from the page
                    // removes the pending message before it is handled.
                    Message message = new Message();
                    message.what = MSG_SHARE;
                    handler.sendMessageDelayed(message, 2 * 1000);
                    evaluateJs(msg.toString(), result -> {

                        handler.removeMessages(MSG_SHARE);

                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // changeFormat is applied to the raw script result before it is
                                // parsed as H5Share.
                                final H5Share h5Share = new Gson().fromJson(changeFormat(result), H5Share.class);
                                if (h5Share != null) {
                                    // A missing icon is replaced by the launcher icon's resource
                                    // id written as a string.
                                    if (TextUtils.isEmpty(h5Share.share_icon)) {
                                        h5Share.share_icon = R.mipmap.ic_launcher_n + "";
                                    }
                                    // Share cards open the card-style share sheet. Share type 2
                                    // copies share_url to the clipboard and shows a toast.
                                    if (h5Share.share_cards != null && !h5Share.share_cards.isEmpty()) {
                                        List<ShareDefaultBean> shareBean = new ArrayList<>();
                                        for (ShareSign s : h5Share.share_cards) {
                                            shareBean.add(ShareDefaultBean.convert(s, h5Share.share_url));
                                        }
                                        ShareDialog.Builder(this).setLayoutType(BsnlLayoutType.TYPE_GOODS_DETAILS).setLayoutData(shareBean).setExtraData(h5Share).setDisableClick(BsnlShareType.TYPE_COPY).setShareButtonListener((shareType, extraData) -> {
                                            if (shareType == 2) {
                                                if(h5Share != null) {
                                                    CommonUtils.copyToClipBoard(context, h5Share.share_url);
                                                }
                                                ToastUtils.showShort(context.getResources().getString(R.string.copy_link_succ));
                                            }
                                        }).show();
                                        BXSensorsDataSDK.Click.onSignShareOpen();
                                    } else {
                                        share(h5Share.share_content, h5Share.share_title, h5Share.share_icon, h5Share.share_url);
                                    }
                                } else {
                                    // A null parse, an exception or an empty reply all fall back
                                    // to sharing the current page's details.
                                    share();//分享失败，默认显示当前页面信息
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                share();
                            }
                        } else {
                            share();//分享失败，默认显示当前页面信息
                        }
                    });
                }

            });
        }
        // Hides the share button when the launch title equals one specific title.
        hideVideoShare(mTitle);

    }

    /**
     * On success, the activity's comment field is parsed as share JSON, and the link is built from
     * shareActId and the invite code ("" when unknown). On failure, shareActId is cleared before
     * the button is clicked again. That click then takes the page-reply path instead of calling
     * the presenter a second time.
     */
    @Override
    public void getActivityId(boolean isSuccess, SubjectInfo subjectInfo){
        if(isSuccess && subjectInfo != null) {
            PersonInfo userInfo = getPersonInfo();
            String inviteCode = "";
            if(userInfo != null && !TextUtils.isEmpty(userInfo.invite_code)) {
                inviteCode = userInfo.invite_code;
            }
            H5ActivityShare h5Share = new Gson().fromJson(subjectInfo.activity.comment, H5ActivityShare.class);
            share(h5Share.description, h5Share.share_title, h5Share.share_icon, EnvConfig.H5.getShareUrl(shareActId, inviteCode));
        }else {
            shareActId = "";
            btn_right_1.performClick();
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity, the
     * main thread. Messages that arrive after the activity starts finishing are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (this == null || WebViewActivity.this.isFinishing()) {//界面已经消毁了
                return;
            }

            if (msg.what == MSG_SHARE) {
                String title = WebViewActivity.this.webView.getTitle();
                // The fallback share uses the lowercased page title, an empty description and the
                // launcher icon.
                share("", title == null ? "" : title.toLowerCase(), R.mipmap.ic_launcher_n + "", WebViewActivity.this.webView.getUrl());
            }
        }
    };

    /**
     * webView的所有初始化操作
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        // The same client classes are passed again to AlibcTrade in loadUrl, so link interception
        // still applies on that path.
        webView.setWebViewClient(new MyWebViewClient(webView));
        // Exposes this activity to page script as APPCALL, which is how pages reach
        // __BSNLAPPLinkBridge__.
        webView.addJavascriptInterface(this, "APPCALL");
        webView.setWebChromeClient(new MyWebChromeClient());
    }


    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Loading progress drives the base class's progress indicator; onPageFinished forces
            // it to 100.
            setProgressIndex(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // A title starting with "http", such as an address reported for an untitled page, is
            // shown as an empty title.
            if (isNeedH5Title) {//js_bridge 控制title
                if (title.startsWith("http")) {
                    setMyTitle("");
                } else {
                    setMyTitle(title);
                }
            }

            // Runs for every received title, whatever isNeedH5Title is.
            hideVideoShare(title);
        }

        // Legacy file chooser entry points, called by older WebView versions
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // Replaces any pending callback; onActivityResult answers it once and then clears it.
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }
    }

    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (layout_title != null) {
                String isHide = HttpUtils.getValueByName(url, "isHide");//是否全屏
                if (isHide != null) {
                    if (isHide.equalsIgnoreCase("true")) {
                        layout_title.setVisibility(View.GONE);
                        setFullScreen();
                    } else if (isHide.equalsIgnoreCase("false")) {
                        layout_title.setVisibility(View.VISIBLE);
                        cancelFullScreen();
                    }
                }
            }

            // Opens the dialer with the number filled in; no call is placed.
            if (url.startsWith("tel:")) {//打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // Payment scheme links are handed to whichever app claims them.
            if (url.startsWith("weixin://wap/pay?")) {//如果需要判断本地是否安装了微信，
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // If no app can handle the link, startActivity throws and a dialog offers to open the
            // install page.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", (dialog, which) -> {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }

            try {
                // With is_pdd_app set, the web host prefix is swapped for the deep-link prefix.
                // For example, host + "goods.html?x=1" becomes the deep-link prefix +
                // "goods.html?x=1". The link opens outside and this page closes.
                if (is_pdd_app && url.contains("https://mobile.yangkeduo.com/")) {
                    String pdd_url = url.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdd_url));
                    startActivity(intent);
                    finish();
                    return true;
                } else if (!is_pdd_app && url.contains("pinduoduo://com.xunmeng.pinduoduo/")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The platform parameter is added before the order-detail check and before the bridge
            // client sees the URL.
            url = StringUtil.addPlatformH5(url);
            // Order-detail pages open natively instead of in the WebView.
            if(BaseUrlSDK.Url.isOrderDetail(url)){//订单详情页
                BaseUrlSDK.Intent.goOrderDetail(context, fromPage, scFromPage, url, getWebTitle());
                return true;
            }
            // Remaining URLs go to BridgeWebViewClient, which handles the JS bridge's own message
            // URLs.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ignored once the activity is finishing, because the later steps touch views and the
            // presenter.
            if (isFinishing()) return;
            loadService.showSuccess();
            if (!TextUtils.isEmpty(url)) {
                // An empty finished URL keeps the previous address.
                WebViewActivity.this.url = url;
            }
            setProgressIndex(100);
            // Every finished page is asked for its version, so an update prompt can appear on any
            // page.
            isNeedUpdate();
            hideVideoShare(getWebTitle());
            jsAppCall();
        }
    }

    /**
     * Only ever hides the button, and only on an exact match with one title; it never shows it
     * again.
     */
    private void hideVideoShare(String title) {//全网影视
        if ("全网影视".equals(title)) {
            btn_right_1.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sends {"type":"signal","data":{"from":"back"}} to the page. The reply is only logged.
     */
    public void fromBack() {
        final JSONObject msg = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("from", "back");
            msg.put("type", "signal");
            msg.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(msg.toString(), result -> LogSDK.d("load js fun" + msg));
    }

    /**
     * Holds the version and message from the page until getAppLaunch adds the download URL; null
     * means no update check is pending.
     */
    private Launch launch;

    /**
     * Asks the page for its version with a getVersion command. An empty reply or "null" is
     * ignored. When VersionCheckUtil.compare says the installed version is older, launch is filled
     * before the presenter call, because getAppLaunch reads it. A missing update_message key
     * throws, and the exception is printed, so no update is offered.
     */
    public void isNeedUpdate() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "getVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(msg.toString(), result -> {
            try {
                if (TextUtils.isEmpty(result) || "null".equals(result)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(changeFormat(result));//解析js返回的值
                String version = jsonObject.getString("version");
                if (TextUtils.isEmpty(version)) {
                    return;
                }

                if (VersionCheckUtil.compare(version, AppUtils.getVersionName(context))) {//当前为旧版本
                    launch = new Launch();
                    launch.update_message = jsonObject.getString("update_message");
                    launch.version = version;
                    mPresenter.getAppLaunch();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void getAppLaunch(boolean isSuccess, Launch launch) {
        // Only an update started by isNeedUpdate can reach the dialog, because this.launch stays
        // null otherwise.
        if (isSuccess && this.launch != null) {//需要更新
            if (launch != null) {
                // The server supplies only the download URL; version and message stay as the page
                // gave them.
                this.launch.android_download_url = launch.android_download_url;
                // UpdataCommonDialog.isUpdata decides whether the dialog appears; force() is
                // passed along as its forced flag.
                if (UpdataCommonDialog.isUpdata(this, this.launch)) {
                    new UpdataCommonDialog(WebViewActivity.this, this.launch.version, this.launch.update_message, this.launch.force(), this.launch.android_download_url).showDialog();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With webView null after destory, nothing happens at all.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // At the start of history, exitComfirm from the base class decides how the
                    // page is left.
                    exitComfirm();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends {"type":"dialog"} to the page. An empty reply closes the activity. A reply of exactly
     * two quote characters, an empty JSON string, goes back like the hardware key. Otherwise the
     * reply needs title, content, cancel_text and confirm_text; any missing key throws and also
     * falls back to going back.
     */
    public void doSignIn() {
        final JSONObject msg = new JSONObject();
        try {
            msg.put("type", "dialog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(msg.toString(), result -> {
            if (TextUtils.isEmpty(result)) {
                finish();
            } else {
                try {
                    if (!TextUtils.isEmpty(result) && !result.equals("\"\"")) {

                        JSONObject jsonObject = new JSONObject(changeFormat(result));//解析js返回的值
                        String title = jsonObject.getString("title");
                        String content = jsonObject.getString("content");
                        String cancelText = jsonObject.getString("cancel_text");
                        String confirmText = jsonObject.getString("confirm_text");
                        signInDialog(title, content, cancelText, confirmText);
                    } else {
                        onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                } catch (Exception e) {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Request code 10000 is matched in onActivityResult; the chooser offers images only.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no pending callback there is nothing to answer, so the result is dropped.
        if (requestCode == 10000) {
            if (null == uploadMessage)
                return;
            // A cancelled pick or a missing intent delivers null, so the page's file input is not
            // left waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onGetMessageDetail(boolean isSuccess, MessageInfo data, String msg) {
        if (isSuccess) {
            // System messages load their HTML content and show the title only when it is not
            // blank.
            if (fromPage.equals("message_system")) {
                if (!StringUtil.isBlank(data.title)) {
                    setMyTitle(data.title);
                    layout_title.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isBlank(data.content)) {
                    SensorsDataAutoTrackHelper.loadData(webView, data.content, "text/html", "UTF-8");
                }
            } else if (fromPage.equals("message_activity")) {
                if (!org.jsoup.helper.StringUtil.isBlank(data.attach)) {
                    Attach attach = new Gson().fromJson(data.attach, Attach.class);
                    if (!org.jsoup.helper.StringUtil.isBlank(attach.link)) {
                        SensorsDataAutoTrackHelper.loadUrl(webView, attach.link);
                    }
                }
            }
        }
    }

    @Override
    public void couponAddStatus(String id, boolean isSuccess) {
        // Only success shows a toast; a failed claim shows nothing here.
        if (isSuccess) {
            ToastUtils.showShort(R.string.get_succ);
        }

    }

    /**
     * Set in onStop and consumed in onResume, so that returns to the page are signalled through
     * fromBack.
     */
    private boolean isSendSingle = false;

    @Override
    protected void onStop() {
        super.onStop();
        isSendSingle = true;
    }

    @Override
    protected void destory() {
        super.destory();
        // The clients are detached before the view is removed and destroyed, so late page events
        // no longer reach this activity. webView is set to null afterwards, which onKeyDown
        // checks.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Hides the status bar; the title bar is toggled separately by the callers.
     */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void cancelFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void loadUrl() {
        if (is_bhs_auth) {
            // The trade callbacks are empty, so the result of that flow is not acted on here.
            AlibcTrade.openByUrl(this, "", url, webView, new MyWebViewClient(webView), new MyWebChromeClient(), null, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } else {
            // The analytics helper's wrapper performs the WebView load.
            SensorsDataAutoTrackHelper.loadUrl(webView, url);
        }
    }
}
