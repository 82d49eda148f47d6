/*
 * Hosts an H5 page in a JS-bridge web view and links it to native screens, analytics, sharing and
 * external payment apps. Fragment arguments are read into fields in getIntent before the view is
 * built. initView then finds the title bar views, attaches the web view clients and the share
 * button, and init picks what to load: a URL, a message fetched through the presenter, or inline
 * HTML. Page-to-app calls arrive as JSON in __BSNLAPPLinkBridge__ and are dispatched on their type
 * field. App-to-page requests go out through evaluateJs as JSON with types share, dialog, signal
 * and getVersion, and their answers drive share dialogs, exit dialogs and update checks. The
 * presenter answers through the IWebViewContract.View callbacks, and lifecycle hooks send a back
 * signal after each stop and resume and tear the web view down on destroy.
 */
package com.cynolor.app.store.ui.common.webView.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseWebViewFragment;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.GsonUtils;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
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
import com.cynolor.app.store.entity.resp.goods.Goods;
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
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.common.webView.contract.IWebViewContract;
import com.cynolor.app.store.ui.common.webView.presenter.WebViewPresenter;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.helper.myZone.view.AddZoneActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's view side, so the presenter reports results back through
 * getActivityId, getAppLaunch, onGetMessageDetail and couponAddStatus instead of return values.
 */
public class WebViewFragment extends BaseWebViewFragment<WebViewPresenter> implements IWebViewContract.View {
    /**
     * The what code of the delayed fallback-share message. It is posted 2000 ms after the page is
     * asked for share content, and removed as soon as the page answers.
     */
    public static final int MSG_SHARE = 1000;

    /**
     * Only the URL and the force-hide flag are set here. Every other key falls back to its
     * getIntent default, for example isNeedRightIcon true and isBackComfirm false, and the whole
     * title area is hidden in initView.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_h5_url", url);
        bundle.putBoolean("BSNL_is_force_hide_title", true);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looked up in initView and null until then, so methods that touch them, such as setMyTitle
     * and setRightBtn, check for null first.
     */
    public ImageView btn_back, btn_right_1;
    public TextView tv_title, tv_right_1;
    /**
     * url starts as the argument URL with platform and invite-code parameters added.
     * onPageFinished later overwrites it with each finished page's address, which is what the
     * getUser and sign-page checks then see. html is only loaded when both url and message_id are
     * empty.
     */
    public String url, html, message_id;
    /**
     * Starts as the argument title and is replaced whenever the page sends setTitle, so
     * getWebTitle prefers the page-supplied title over the web view's own title.
     */
    public String mTitle;
    public boolean isJumpNewWeb;//是否跳转到一个新的webview
    public boolean isForceHideTitle;//是否强制隐藏title
    /**
     * When true, loadUrl opens the URL through AlibcTrade.openByUrl instead of loading it
     * directly.
     */
    public boolean is_bhs_auth;

    protected boolean isBackComfirm;//是否需要退出确认提示
    boolean initIntent;//是否已经初始化

    H5Share cacheH5Share;

    /**
     * isSetTitle turns true the first time setMyTitle reaches the text view, and getMyTitle
     * returns the bar text only after that.
     */
    private boolean isNeedH5Title;//是否启用h5的标题
    private boolean isSetTitle;
    private boolean isNeedRightIcon;
    /**
     * Taken from the BSNL_shareActId URL parameter. While it is non-empty, the share button asks
     * the presenter for activity share data instead of asking the page. getActivityId clears it on
     * failure.
     */
    private String shareActId = "";

    /**
     * Set in onStop and consumed in onResume, so exactly one back signal reaches the page per
     * stop-and-resume cycle. The first resume after creation sends nothing because the flag starts
     * false.
     */
    public boolean isSendSingle = false;

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Resolves a title in priority order: the inherited firstSeat if it is non-empty, then mTitle,
     * then the web view's own title. For example, with firstSeat "" and mTitle null, the title of
     * the loaded page is returned. An exception, such as a torn-down web view, yields "".
     */
    public String getWebTitle() {
        if (!TextUtils.isEmpty(firstSeat)) {
            return firstSeat;
        }
        try {
            if (TextUtils.isEmpty(mTitle)) {
                return webView.getTitle();
            }
            return mTitle;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isFromNoti;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are parsed before super.onViewCreated runs, so any setup the base class drives
        // from there already sees url, mTitle, fromPage and the flags.
        getIntent();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Replaces the arguments as a whole, so keys not written here, such as BSNL_is_right_icon or
     * BSNL_is_force_hide_title, take their getIntent defaults. It only affects a view that is
     * created afterwards, because getIntent reads the arguments in onViewCreated.
     */
    public void setData(String title, String url, boolean isNeedH5Title, String fromPage, boolean is_auth_page) {
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_h5_url", url);
        bundle.putString("BSNL_title", title);
        bundle.putBoolean("BSNL_comfir", false);
        bundle.putBoolean("BSNL_is_need_h5_title", isNeedH5Title);
        bundle.putString("BSNL_from_page", fromPage);
        bundle.putBoolean("BSNL_is_auth", is_auth_page);
        setArguments(bundle);
    }

    /**
     * Copies every argument into fields. Without arguments it returns at once, leaving url, html
     * and message_id null, so init falls through to the error view.
     */
    protected void getIntent() {
        if (getArguments() == null) {
            return;
        }
        initIntent = true;
        isNeedH5Title = getArguments().getBoolean("BSNL_is_need_h5_title", false);
        isNeedRightIcon = getArguments().getBoolean("BSNL_is_right_icon", true);
        url = getArguments().getString("BSNL_h5_url");
        is_bhs_auth = getArguments().getBoolean("BSNL_is_bhs_auth", false);

        // The share activity id is read from the URL as passed in, before the platform and
        // invite-code parameters are appended to it.
        shareActId = StringUtil.getUrlParam(url, "BSNL_shareActId");

        if (!TextUtils.isEmpty(url)) {
            // The platform parameter is only added when the page title is not used as the bar
            // title.
            if (!isNeedH5Title) {
                url = StringUtil.addPlatform(url, "app_android");
            }
        }
        try {
            // Logged-in users get their invite code appended to the URL. Any failure here is
            // printed and leaves url as it was, so loading still goes ahead.
            if (isLogin()) {
                PersonMy personMy = getPersonMy();
                if (personMy != null && personMy.user != null) {
                    url = StringUtil.addInviteCode(url, personMy.user.invite_code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        message_id = getArguments().getString("BSNL_message_id");
        html = getArguments().getString("BSNL_h5_html");
        mTitle = getArguments().getString("BSNL_title");
        isBackComfirm = getArguments().getBoolean("BSNL_comfir", false);
        fromPage = getArguments().getString("BSNL_from_page");
        // fromPage is normalised to "", so the equals calls in initListener and onGetMessageDetail
        // get a non-null string whenever arguments were present.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "";
        }
        isFromNoti = getArguments().getBoolean("BSNL_is_from_noti", false);
        isJumpNewWeb = getArguments().getBoolean("BSNL_is_jump_new_web", false);
        isForceHideTitle = getArguments().getBoolean("BSNL_is_force_hide_title", false);
        boolean is_auth_page = getArguments().getBoolean("BSNL_is_auth", false);
        // Auth pages show a notice dialog right away. Confirm opens the real-name auth screen and
        // cancel does nothing.
        if (is_auth_page) {
            CommonDialog commonDialog = new CommonDialog(getContext(), R.string.realname_auth, R.string.real_auth_0, R.string.i_konw, R.string.to_auth, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public void onConfirm() {
                    RealNameAuthActivity.start(getContext());
                }

                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
            commonDialog.showDialog();
        }
    }

    /**
     * Handles only the delayed MSG_SHARE fallback. It shares with the web view's current title
     * lower-cased, the launcher icon id as a string, and the current URL. It does nothing once the
     * fragment is detached or its Activity is finishing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getContext() == null || getActivity().isFinishing()) return;
            if (msg.what == MSG_SHARE) {
                String title = webView.getTitle();
                share("", title == null ? "" : title.toLowerCase(), "" + R.mipmap.ic_launcher_n, webView.getUrl());
            }
        }
    };


    @Override
    protected void initListener() {
        // Opening from any of the three message sources posts a read event, carrying whether the
        // page was opened from a notification.
        if (fromPage.equals("message_activity") || fromPage.equals("message_system") || fromPage.equals("message_server")) {
            RxBus.getDefault().post(new NotiReadBus(isFromNoti));
        }
        // Subscriptions go into the inherited disposables container. Only login events with
        // isLogin true reload the page, and logout events are ignored.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus loginStatusBus) throws Exception {
                        if (loginStatusBus != null && loginStatusBus.isLogin) {
                            webView.reload();
                        }
                    }
                }));

        // Only status 1 reloads the page. Other refresh statuses are ignored.
        disposables.add(RxBus.getDefault().toObservable(RefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefreshBus>() {
                    @Override
                    public void accept(RefreshBus refreshBus) throws Exception {
                        if (refreshBus != null) {
                            //刷新webview
                            if (refreshBus.status == 1) {
                                webView.reload();
                            }
                        }
                    }
                }));
    }

    /**
     * 判断是否隐藏标题栏
     */
    private boolean isHideH5Title(String url) {
        // Besides answering, this switches the host window's full-screen flag. With no isHide
        // parameter it cancels full screen and returns false. With isHide=TRUE (the match ignores
        // case) it sets full screen and returns true. With isHide=false it returns false and
        // leaves the flag as it was.
        String isHide = HttpUtils.getValueByName(url, "isHide");
        if (TextUtils.isEmpty(isHide)) {
            cancelFullScreen();
            return false;
        }
        if (isHide.equalsIgnoreCase("true")) {
            setFullScreen();
            return true;
        }
        return false;
    }

    //加载web视图
    protected void init() {
        // Content source precedence: url first, then message_id, whose detail arrives
        // asynchronously in onGetMessageDetail, then inline html, and otherwise the error view.
        if (!TextUtils.isEmpty(url)) {
            if (layout_title != null) {
                if (isHideH5Title(url)) {
                    layout_title.setVisibility(View.GONE);
                } else {
                    layout_title.setVisibility(View.VISIBLE);
                    setMyTitle(mTitle);
                }
            }
            loadUrl();
        } else if (!TextUtils.isEmpty(message_id)) {
            mPresenter.getMessageDetail(message_id);
        } else if (!TextUtils.isEmpty(html)) {
            layout_title.setVisibility(View.VISIBLE);
            setMyTitle(mTitle);
            // The HTML is passed through StringUtil.getNewContent and loaded with a null base URL,
            // so relative links in it have no page address to resolve against.
            String info = StringUtil.getNewContent(html);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL(webView, null, info, "text/html", "utf-8", null);
        } else {
            // Nothing to load: the LoadSir error callback replaces the web view.
            loadService.showCallback(ErrorCallback.class);
        }
        // Page entry is recorded whichever source branch ran, including the error case.
        CollectionAPI.Page.entryH5(fromPage, "web_h5");

        // This runs after setRightBtn in initView, so a false BSNL_is_right_icon hides the share
        // button even though setRightBtn showed it.
        if (isNeedRightIcon && btn_right_1 != null) {
            btn_right_1.setVisibility(View.VISIBLE);
        } else {
            btn_right_1.setVisibility(View.INVISIBLE);
        }
    }

    public void goToDetail(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
            final String finalUrl = url;
            if (!Url2NativeSDK.todo(getContext(), URLDecoder.decode(url, "UTF-8"), fromPage, getBaseMVPActivity().scFromPage, getWebTitle())) {
                getActivity().runOnUiThread(() -> {
                    if (isJumpNewWeb) {
                        WebViewActivity2.start(getContext(), "", finalUrl, true, fromPage, false);
                    } else {
                        SensorsDataAutoTrackHelper.loadUrl(webView, finalUrl);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //JS调用
    @Override
    public String __BSNLAPPLinkBridge__(String data) {
        if (TextUtils.isEmpty(data)) return "";
        LogSDK.d("__BSNLAPPLinkBridge__" + data);
        Gson gson = new Gson();
        H5Info h5Info = GsonUtils.fromJson(data, H5Info.class);
        if (h5Info == null) return "";
        switch (h5Info.type) {
            case "analyticsTrack":
                // Forwards the page's event key, extra keys and extra properties to the analytics
                // builder and tracks them.
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Sensors>>() {
                }.getType());
                BxSensorsData.getBuilder().setEventKey(((H5Sensors) h5Info.data).getEvent())
                        .appendExtraKey(((H5Sensors) h5Info.data).getAppend_extra_key())
                        .appendExtraProperties(((H5Sensors) h5Info.data).getExtra_properties()).track();
                break;
            case "link":
                // Plain link: goes through goToDetail, which tries native routing before web
                // loading.
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Goods>>() {
                }.getType());
                if (h5Info.data != null) {
                    goToDetail(((H5Goods) h5Info.data).type_val);
                }
                break;
            case "multi":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Goods>>() {
                }.getType());
                // Dispatches on the numeric data.type. Types without a branch of their own go to
                // Banner.bannerJump at the end.
                if (h5Info.data == null) return "";
                if (((H5Goods) h5Info.data).type == 77) {
                    //领取优惠卷
                    mPresenter.couponAdd(((H5Goods) h5Info.data).type_val);
                } else if (((H5Goods) h5Info.data).type == 0) {
                    //链接跳转
                    goToDetail(((H5Goods) h5Info.data).type_val);
                } else if (((H5Goods) h5Info.data).type == 78
                        || ((H5Goods) h5Info.data).type == 79) {
                    BaseUrlSDK.JS.todoType(getContext(), (Goods) h5Info.data, ((H5Goods) h5Info.data).type, ((H5Goods) h5Info.data).type_val, fromPage, getBaseMVPActivity().scFromPage);
                } else if (((H5Goods) h5Info.data).type == 33) {
                    // Type 33 needs a non-empty boxGoodsDTOS list. The first box id becomes
                    // activity_id and type_val becomes goods_id. Piece counts are passed as-is
                    // when either one is positive and are zeroed otherwise. For example,
                    // first_piece -1 with continue_piece 0 sends 0 and 0. An empty list opens
                    // nothing.
                    if (!CollectionUtil.isEmptyOrNull(((H5Goods) h5Info.data).boxGoodsDTOS)) {
                        ((H5Goods) h5Info.data).activity_id = ((H5Goods) h5Info.data).boxGoodsDTOS.get(0).boxId;
                        ((H5Goods) h5Info.data).goods_id = ((H5Goods) h5Info.data).type_val;
                        if (((H5Goods) h5Info.data).first_piece > 0 || ((H5Goods) h5Info.data).continue_piece > 0) {
                            ArouterUtils.goToGoodsDetail2(getContext(), ((H5Goods) h5Info.data).goods_id, ((H5Goods) h5Info.data).activity_id, ((H5Goods) h5Info.data).type, ((H5Goods) h5Info.data).from_type, ((H5Goods) h5Info.data).pack_type,
                                    ((H5Goods) h5Info.data).sales_time, "home_upgrade", getMyTitle(), ((H5Goods) h5Info.data).first_piece, ((H5Goods) h5Info.data).continue_piece, firstSeat);
                        } else {
                            ArouterUtils.goToGoodsDetail2(getContext(), ((H5Goods) h5Info.data).goods_id, ((H5Goods) h5Info.data).activity_id, ((H5Goods) h5Info.data).type, ((H5Goods) h5Info.data).from_type, ((H5Goods) h5Info.data).pack_type,
                                    ((H5Goods) h5Info.data).sales_time, "home_upgrade", getMyTitle(), 0, 0, firstSeat);
                        }
                    }
                } else if (((H5Goods) h5Info.data).type == 34) {
                    // Type 34 opens the bonus-gift goods detail for the id in type_val.
                    ArouterUtils.goToGoodsDetail2BonusGift(getContext(), ((H5Goods) h5Info.data).type_val, fromPage, getBaseMVPActivity().scFromPage, firstSeat);
                } else if (((H5Goods) h5Info.data).type == 50) {
                    // Types 50 and 51 hand type_val to the WechatSDK mini-program helpers: 50 with
                    // the configured mini program id, 51 with page-origin data.
                    WechatSDK.jumpMiniProgram(getContext(), ((H5Goods) h5Info.data).type_val, IMiniUtils.getMiniId());
                } else if (((H5Goods) h5Info.data).type == 51) {
                    WechatSDK.jumpMiniProgramLive(getContext(), ((H5Goods) h5Info.data).type_val, fromPage, firstSeat);
                } else {
                    Banner.bannerJump(getContext(), (Goods) h5Info.data, "web_h5", getWebTitle());
                }
                break;
            case "goods":
                // sales_time is filled from date before navigating. Group-buy goods go to the
                // group-buy screen and all others to the goods detail screen.
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Goods>>() {
                }.getType());
                if (h5Info.data != null) {
                    ((H5Goods) h5Info.data).sales_time = ((H5Goods) h5Info.data).date;
                    //跳转商品详情
                    if (((H5Goods) h5Info.data).from_type == IType.FromType.TYPE_GROUP_BUY) {
                        //来自于拼团
                        ArouterUtils.goToGroupBuy(getContext(), ((H5Goods) h5Info.data).goods_id, ((H5Goods) h5Info.data).group_buying_id, ((H5Goods) h5Info.data).from_type, ((H5Goods) h5Info.data).type, "web_h5", getWebTitle(), firstSeat);
                    } else {
                        ((H5Goods) h5Info.data).goGoodsDetailsActivity(getContext(), ((H5Goods) h5Info.data).end_time, "web_h5", getWebTitle(), getWebTitle());
                    }
                }
                break;
            case "getUser":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Goods>>() {
                }.getType());
                // User data is returned only when logged in, cached person info exists, and the
                // current url passes EnvConfig.H5.isH5Url. Because url tracks the last finished
                // page, the check applies to the page now shown. Otherwise the break makes the
                // call return "".
                if (isLogin()) {
                    H5PersonInfo h5PersonInfo = new H5PersonInfo();
                    PersonInfo userInfo = PersonInfoUtils.getPersonInfo();
                    if (userInfo == null || !EnvConfig.H5.isH5Url(this.url)) break;
                    h5PersonInfo.setToken(BsnlCacheSDK.getTokenBySP());
                    h5PersonInfo.setUserInfo(userInfo);
                    return gson.toJson(h5PersonInfo);
                } else {
                    // When not logged in and the page sets need_login, the login screen opens and
                    // the host Activity finishes.
                    if (h5Info.data != null) {
                        if (((H5Goods) h5Info.data).need_login) {
                            ArouterUtils.goToLogin(getContext());
                            getActivity().finish();
                        }
                    }
                }
                break;
            case "settle":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Settle>>() {
                }.getType());
                // The settle payload's shopping list is handed to the order confirmation screen,
                // with "shopping_cars" as the source.
                OrderDetailActivity.startOrder(getContext(), ((H5Settle) h5Info.data).shopping_list, "", "", "shopping_cars", null, firstSeat, "web_h5");
                break;
            case "mSettle":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5SettleN>>() {
                }.getType());
                if (h5Info == null) return "";
                // coupon_id is turned into a string by concatenation, so a numeric 12 is passed as
                // "12".
                OrderDetailActivity.startOrderN(getContext(), ((H5SettleN) h5Info.data).order_item_list, ((H5SettleN) h5Info.data).coupon_id + "", ((H5SettleN) h5Info.data).receiver_address
                        , "shopping_cars", firstSeat, "web_h5");
                break;
            case "nativeLink":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Native>>() {
                }.getType());
                if (h5Info.data != null) {
                    // Matches data.to ignoring case. A value outside this list does nothing.
                    if (((H5Native) h5Info.data).to.equalsIgnoreCase("home")) {
                        HomeV5Activity.goHomeActivity(getContext());
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("Mine")) {
                        // Mine opens home tab 4 only for logged-in users with a level above 0.
                        // Anyone else gets the shopping cart screen.
                        if (isLogin() && LoginSDK.getLevel() > 0) {
                            ArouterUtils.goToHome(getContext(), 4);
                        } else {
                            startActivity(ShoppingCartActivity.class);
                        }
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("Coupon")) {
                        startActivity(CouponListActivity.class);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("OrderList")) {
                        // Integer.MAX_VALUE is passed as the order list's start argument.
                        OrderListTabActivity.startOrderList(getContext(), Integer.MAX_VALUE);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("OrderDetail")) {
                        OrderDetailActivity.startOrderDetail(getContext(), ((H5Native) h5Info.data).order_no);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("Cart")) {
                        // Cart opens for logged-in users with a level above 0. Otherwise the home
                        // Activity's VIP entry is opened, but only if a HomeV5Activity instance
                        // exists.
                        if (isLogin() && LoginSDK.getLevel() > 0) {
                            startActivity(ShoppingCartActivity.class);
                        } else if (HomeV5Activity.instance != null) {
                            HomeV5Activity.instance.startHomeVip();
                        }
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("Collection")) {
                        startActivity(MyCollectionActivity.class);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("addFriend")) {
                        startActivity(InviteFriendActivity.class);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("addRegional")) {
                        startActivity(AddZoneActivity.class);
                    } else if (((H5Native) h5Info.data).to.equalsIgnoreCase("certification")) {
                        startActivity(RealNameAuthActivity.class);
                    }
                }
                break;
            case "service":
                //客服
                SobotSDK.open(getContext(), "web_h5");
                break;
            case "share":
                // Runs on the UI thread because it changes the share button's visibility.
                // isShowShare controls the button, and isShowDialog opens the share sheet at once
                // with the page's content.
                final H5Info shareInfo = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Share>>() {
                }.getType());
                getActivity().runOnUiThread(() -> {
                    if (shareInfo.data != null) {
                        if (((H5Share) shareInfo.data).isShowShare()) {
                            btn_right_1.setVisibility(View.VISIBLE);
                        } else {
                            btn_right_1.setVisibility(View.INVISIBLE);
                        }
                        if (((H5Share) shareInfo.data).isShowDialog()) {
                            share(((H5Share) shareInfo.data).share_content, ((H5Share) shareInfo.data).share_title, ((H5Share) shareInfo.data).share_icon, ((H5Share) shareInfo.data).share_url);
                        }
                    }
                });
                break;
            case "setTitle":
                // Updates mTitle so later getWebTitle calls return it. Hiding the bar and
                // switching to full screen always happen together here, unlike isHideH5Title.
                final H5Info titleInfo = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Title>>() {
                }.getType());
                if (titleInfo.data != null) {
                    getActivity().runOnUiThread(() -> {
                        mTitle = ((H5Title) titleInfo.data).title;
                        layout_title.setVisibility(((H5Title) titleInfo.data).isHide ? View.GONE : View.VISIBLE);
                        if (((H5Title) titleInfo.data).isHide) {
                            setFullScreen();
                        } else {
                            cancelFullScreen();
                        }
                        setMyTitle(mTitle);
                    });
                }
                break;
            case "returnButtonClick":
                // isBack behaves like the hardware back key (history back or exit handling), and
                // isFinish closes the Activity. Both flags can apply, in that order.
                final H5Info backInfo = GsonUtils.fromJson(data, new TypeToken<H5Info<H5Back>>() {
                }.getType());
                if (backInfo.data != null) {
                    getActivity().runOnUiThread(() -> {
                        if (((H5Back) backInfo.data).isBack()) {
                            onKeyDown(KeyEvent.KEYCODE_BACK, null);
                        }
                        if (((H5Back) backInfo.data).isFinish()) {
                            getActivity().finish();
                        }
                    });
                }
                break;
            case "CommunityGetArticleBrowseNum":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5BrowswNum>>() {
                }.getType());
                if (h5Info.data != null) {
                    // The browse count is re-broadcast on RxBus for whichever screen listens for
                    // it.
                    RxBus.getDefault().post(new CommunityGetArticleBrowseNumBus((H5BrowswNum) h5Info.data));
                }
                break;
            case "bhsGoods":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5BSHGoods>>() {
                }.getType());
                // Only type 88 opens the detail screen, passing type_val and the platform field.
                if (h5Info != null && h5Info.data != null && ((H5BSHGoods) h5Info.data).type == 88) {
                    BHSGoodsDetailsActivity.startSelf(getContext(), ((H5BSHGoods) h5Info.data).type_val, ((H5BSHGoods) h5Info.data).plateform);
                }
                break;
            case "mybox":
                MyBoxNewActivity.start(getActivity());
                break;
            case "homeBox":
                ArouterUtils.isVaildUrl(getContext(), "/bixuan/bx_home_box", null);
                break;
            case "boxGoods":
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5BoxNew>>() {
                }.getType());
                // The box goods id is passed with the flag true, plus the usual page-origin data.
                ArouterUtils.goToGoodsDetail2(getContext(), ((H5BoxNew) h5Info.data).id, true, fromPage, getBaseMVPActivity().scFromPage, firstSeat);
                break;
            case "MemberCenter":
                //跳转到会员中心
                MemberCenterActivity.start(getContext());
                break;
            case "MemberPay":
                //支付相关
                h5Info = GsonUtils.fromJson(data, new TypeToken<H5Info<H5MemberPay>>() {
                }.getType());
                if (h5Info != null && h5Info.data != null) {
                    MemberPayActivity.start(getContext(), ((H5MemberPay) h5Info.data).memberKey);
                }
                break;
            case "MyFriends":
                //跳转到我的好友
                startActivity(FriendsListActivity.class);
                break;
            default:
                break;
        }
        // Types without a return of their own answer the page with an empty string.
        return "";
    }

    @Override
    protected void initView() {
        // Views are looked up after super.initView, and initWebView runs before init(), so even
        // the first load goes through MyWebViewClient and MyWebChromeClient.
        super.initView();
        if (isForceHideTitle) {
            // Force-hiding removes the whole title area (layout_all_title), not just the inner
            // bar.
            setForceHideTitle();
        }
        tv_title = getRootView().findViewById(R.id.tv_title);

        btn_back = (ImageView) getRootView().findViewById(R.id.btn_left_1);
        btn_right_1 = (ImageView) getRootView().findViewById(R.id.btn_right_1);
        tv_right_1 = (TextView) getRootView().findViewById(R.id.tv_right_1);

        if (btn_back != null) {
            btn_back.setOnClickListener(v -> {
                if (isBackComfirm) {
                    exitComfirm();
                } else {
                    onTitleBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initWebView();
        // The retry callback reloads only when inline html is set. For a URL page, tapping the
        // error view does nothing.
        loadService = LoadSir.getDefault().register(webView, v -> {
            if (!TextUtils.isEmpty(html)) {
                loadService.showCallback(LoadingCallback.class);
                webView.reload();
            }
        });

        //进行注册神策数据自动埋点
        BXSensorsDataSDK.Event.onBindH5(webView);

        // The back button first walks back through web history. On the first page, a sign page
        // asks the page for its exit dialog through doSignIn, and any other page goes through
        // onKeyDown, which leads to exitComfirm. onTitleBack with a listener can replace this
        // handler later.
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
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Pages opened from system messages get no share button.
        if (!"message_system".equals(fromPage)) {
            setRightBtn(R.mipmap.btn_share_gray, v -> {
                if (!TextUtils.isEmpty(shareActId)) {
                    // With an activity id, sharing waits for the presenter's answer in
                    // getActivityId.
                    mPresenter.getActivityId(shareActId);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    // Sharing asks the page for content with {"type":"share"} and starts a 2000 ms
                    // fallback timer, so a page that never answers still gets a title-and-URL
                    // share from the handler.
                    if (isLogin(true)) {
                        try {
                            jsonObject.put("type", "share");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            BXSensorsDataSDK.Click.onH5Share(webView.getUrl(), webView.getTitle(), "share");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // H5未及时返回分享内容时,延时使用页面标题和链接分享
                        Message shareMsg = new Message();
                        shareMsg.what = MSG_SHARE;
                        handler.sendMessageDelayed(shareMsg, 2000);
                        evaluateJs(jsonObject.toString(), value -> {
                            // Cancels the pending fallback, so an answer that arrives within the
                            // delay produces a single share UI. An empty answer falls back to the
                            // default share().
                            handler.removeMessages(MSG_SHARE);
                            if (TextUtils.isEmpty(value)) {
                                share();
                                return;
                            }
                            try {
                                Gson gson = new Gson();
                                // The raw evaluateJs result is passed through changeFormat before
                                // Gson parses it into H5Share.
                                H5Share h5Share = gson.fromJson(changeFormat(value), H5Share.class);
                                if (h5Share == null) {
                                    share();
                                    return;
                                }
                                // A missing icon is replaced by the launcher icon's resource id in
                                // string form, the same convention the fallback share uses.
                                if (TextUtils.isEmpty(h5Share.share_icon)) {
                                    h5Share.share_icon = R.mipmap.ic_launcher_n + "";
                                }
                                // Share cards open the card-layout dialog, each card converted
                                // together with share_url. The copy button is disabled as a share
                                // target, and a click of type 2 copies share_url to the clipboard
                                // and shows a toast.
                                if (h5Share.share_cards != null && !h5Share.share_cards.isEmpty()) {
                                    List<ShareDefaultBean> list = new ArrayList<>();
                                    for (ShareSign share : h5Share.share_cards) {
                                        list.add(ShareDefaultBean.convert(share, h5Share.share_url));
                                    }
                                    ShareDialog.Builder(getContext())
                                            .setLayoutType(BsnlLayoutType.TYPE_GOODS_DETAILS)
                                            .setLayoutData(list)
                                            .setDisableClick(BsnlShareType.TYPE_COPY)
                                            .setShareButtonListener(new ShareButtonListener() {
                                                @Override
                                                public void onClick(@ShareType int type, String url) {
                                                    if (type == 2) {
                                                        if (h5Share != null) {
                                                            CommonUtils.copyToClipBoard(getContext(), h5Share.share_url);
                                                        }
                                                        ToastUtils.showShort(getContext().getResources().getString(R.string.copy_link_succ));
                                                    }
                                                }
                                            }).show();
                                    BXSensorsDataSDK.Click.onSignShareOpen();
                                } else {
                                    // Without cards, the page's content, title, icon and URL go to
                                    // the plain share sheet.
                                    share(h5Share.share_content, h5Share.share_title, h5Share.share_icon, h5Share.share_url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parsing or dialog error falls back to the default share()
                                // rather than showing nothing.
                                share();
                            }
                        });
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Applies the share-button hiding rule to the argument title before any page has loaded.
        hideVideoShare(mTitle);

        //加载web
        init();
    }

    @Override
    public void getActivityId(boolean ret, SubjectInfo info) {
        if (!ret || info == null) {
            shareActId = "";
            btn_right_1.performClick();
            return;
        }
        PersonInfo personInfo = PersonInfoUtils.getPersonInfo();
        String invite_code = "";
        if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {
            invite_code = personInfo.invite_code;
        }
        H5ActivityShare shareH5 = new Gson().fromJson(info.activity.comment, H5ActivityShare.class);
        share(shareH5.description, shareH5.share_title, shareH5.share_icon, EnvConfig.H5.getShareUrl(shareActId, invite_code));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSendSingle) {
            fromBack();
            isSendSingle = false;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Attaches the bridge client that intercepts navigation and the chrome client for
        // progress, title and file picking, and registers the context under the JS name "APPCALL".
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.addJavascriptInterface(getContext(), "APPCALL");
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Filled in by isNeedUpdate with the page-reported version and message, then completed with
     * the download URL in getAppLaunch.
     */
    private Launch launch;

    @Override
    public void getAppLaunch(boolean ret, Launch launch) {
        if (ret && this.launch != null && launch != null) {
            this.launch.android_download_url = launch.android_download_url;
            if (UpdataCommonDialog.isUpdata(getBaseMVPActivity(), this.launch)) {
                UpdataCommonDialog updataCommonDialog = new UpdataCommonDialog(getBaseMVPActivity(), this.launch.version, this.launch.update_message, this.launch.force(), this.launch.android_download_url);
                updataCommonDialog.showDialog();
            }
        }
    }

    /**
     * Asks the page for exit-dialog text with {"type":"dialog"}. An empty answer finishes the
     * Activity. The JSON empty string "\"\"", a missing key, or unparsable JSON falls back to the
     * back-key path. Otherwise title, content, cancel_text and confirm_text go to signInDialog.
     */
    public void doSignIn() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "dialog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(jsonObject.toString(), value -> {
            if (TextUtils.isEmpty(value)) {
                getActivity().finish();
                return;
            }
            try {
                if (!TextUtils.isEmpty(value) && !value.equals("\"\"")) {
                    JSONObject json = new JSONObject(changeFormat(value));
                    signInDialog(json.getString("title"), json.getString("content"), json.getString("cancel_text"), json.getString("confirm_text"));
                } else {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
            } catch (Exception e) {
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                e.printStackTrace();
            }
        });
    }


    /**
     * Extends the bridge's client, so URLs not handled here still reach the JS bridge through
     * super.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (layout_title != null) {
                // Every navigation can toggle the title bar through its isHide parameter: "true"
                // hides it and goes full screen, "false" shows it and leaves full screen. A
                // missing or other value leaves the current state alone, unlike isHideH5Title.
                String isHide = HttpUtils.getValueByName(url, "isHide");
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

            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            } else {
                try {
                    // URLs containing that host prefix are rewritten to a custom-scheme deep link
                    // and opened externally, and the host Activity finishes. If no app handles the
                    // link, the exception is printed and the URL continues down the normal path.
                    if (url.contains("https://mobile.yangkeduo.com/")) {
                        String pddUrl = url.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pddUrl));
                        startActivity(intent);
                        getActivity().finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The H5 platform parameter is added before the order-detail check. Order-detail
                // URLs open the native screen, and the rest go to the bridge client.
                url = StringUtil.addPlatformH5(url);
                if (BaseUrlSDK.Url.isOrderDetail(url)) {
                    BaseUrlSDK.Intent.goOrderDetail(getContext(), fromPage, getBaseMVPActivity().scFromPage, url, getWebTitle());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Does nothing once the Activity is finishing, because the steps below touch views and
            // the page.
            if (getActivity().isFinishing()) return;
            loadService.showSuccess();
            if (!TextUtils.isEmpty(url)) {
                // Keeps url in step with the page actually shown, so the getUser and sign-page
                // checks test the current address.
                WebViewFragment.this.url = url;
            }
            setProgressIndex(100);
            // Each finished page is asked for its version, so an update dialog can follow any page
            // load.
            isNeedUpdate();
            hideVideoShare(getWebTitle());
            jsAppCall();
        }
    }

    /**
     * Sends {"type":"signal","data":{"from":"back"}} to the page. The answer is only logged.
     */
    public void fromBack() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("from", "back");
            jsonObject.put("type", "signal");
            jsonObject.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(jsonObject.toString(), value -> {
            LogSDK.d("load js fun" + jsonObject.toString());
        });
    }

    //根据网页返回的版本号检查应用是否需要更新
    public void isNeedUpdate() {
        // Asks the page for {"type":"getVersion"}. An empty or "null" answer is ignored. When
        // VersionCheckUtil.compare returns true for the page version against the installed version
        // name, a pending Launch is stored and the presenter is asked for launch data, which
        // getAppLaunch then completes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "getVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJs(jsonObject.toString(), value -> {
            try {
                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                    return;
                }
                JSONObject json = new JSONObject(changeFormat(value));
                String version = json.getString("version");
                if (!TextUtils.isEmpty(version)) {
                    if (VersionCheckUtil.compare(version, AppUtils.getVersionName(getContext()))) {
                        launch = new Launch();
                        launch.update_message = json.getString("update_message");
                        launch.version = version;
                        mPresenter.getAppLaunch();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Feeds load progress into the inherited progress indicator. onPageFinished sets 100 itself as
     * well.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgressIndex(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Only applies when the page title drives the bar. A title starting with "http" clears
            // the bar text instead of being shown.
            if (isNeedH5Title) {
                if (title.startsWith("http")) {
                    setMyTitle("");
                } else {
                    setMyTitle(title);
                }
            }
            hideVideoShare(title);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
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

    /**
     * Asks the system for an openable image using request code 10000, the only code
     * onActivityResult handles here.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (null == uploadMessage) return;
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    @Override
    public void onGetMessageDetail(boolean isSucc, MessageInfo messageInfo, String msg) {
        if (isSucc) {
            if (fromPage.equals("message_system")) {
                if (!StringUtil.isBlank(messageInfo.title)) {
                    setMyTitle(messageInfo.title);
                    layout_title.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isBlank(messageInfo.content)) {
                    SensorsDataAutoTrackHelper.loadData(webView, messageInfo.content, "text/html", "UTF-8");
                }
            } else if (fromPage.equals("message_activity") && !org.jsoup.helper.StringUtil.isBlank(messageInfo.attach)) {
                Attach attach = new Gson().fromJson(messageInfo.attach, Attach.class);
                if (!org.jsoup.helper.StringUtil.isBlank(attach.link)) {
                    SensorsDataAutoTrackHelper.loadUrl(webView, attach.link);
                }
            }
        }
    }

    @Override
    public void couponAddStatus(String couponId, boolean isSucc) {
        if (isSucc) {
            ToastUtils.showShort(R.string.get_succ);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the page should get a back signal on the next resume.
        isSendSingle = true;
    }

    /**
     * Detaches both clients and removes the web view from its parent before destroying it, then
     * nulls the field. A second call, or later null-checked users such as onKeyDown, then find no
     * web view.
     */
    public void destory() {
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

    /**
     * 隐藏视频中分享
     */
    private void hideVideoShare(String title) {
        // Only hides the share button, for one exact title string. It never shows the button
        // again.
        if ("全网影视".equals(title)) {
            btn_right_1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed after the base class's onDestroy has run.
        super.onDestroy();
        destory();
    }

    /**
     * 设置webview全屏
     */
    public void setFullScreen() {
        //全屏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消全屏
     */
    public void cancelFullScreen() {
        // Undoes setFullScreen. Both act on the host Activity's window, so the flag outlives this
        // fragment's view unless it is cleared.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns null when the host is not a BaseMVPActivity. Callers read scFromPage from the result
     * directly.
     */
    BaseMVPActivity getBaseMVPActivity() {
        if (getActivity() instanceof BaseMVPActivity) {
            return (BaseMVPActivity) getActivity();
        }
        return null;
    }

    /**
     * Calls made before initView finds tv_title are ignored, and isSetTitle stays false.
     */
    public void setMyTitle(String title) {
        if (tv_title != null) {
            isSetTitle = true;
            tv_title.setText(title);
        }
    }

    /**
     * Returns "" until a title has been set, rather than the layout's default text.
     */
    public String getMyTitle() {
        if (isSetTitle) {
            return tv_title.getText().toString();
        }
        return "";
    }

    /**
     * Showing the button here can be undone afterwards by init's isNeedRightIcon check and by
     * hideVideoShare.
     */
    public void setRightBtn(int imgId, View.OnClickListener onClickListener) {
        if (btn_right_1 != null) {
            btn_right_1.setVisibility(View.VISIBLE);
            btn_right_1.setImageResource(imgId);
            btn_right_1.setOnClickListener(onClickListener);
        }
    }

    /**
     * Prefers the in-memory profile held by HomeMyFragment and falls back to the cached
     * "tag_cachemy" object, which may also be null.
     */
    public PersonMy getPersonMy() {
        if (HomeMyFragment.myInfo != null) {
            return HomeMyFragment.myInfo;
        }
        return (PersonMy) BsnlCacheSDK.getObject("tag_cachemy");
    }

    //返回键的处理
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监控/拦截/屏蔽返回键
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitComfirm();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * With isBackComfirm, leaving needs confirmation in a dialog and cancel keeps the page.
     * Without it, the Activity finishes at once.
     */
    protected void exitComfirm() {
        if (isBackComfirm) {
            CommonDialog commonDialog = new CommonDialog(getContext(), R.string.dialog_tip, R.string.exit_comfir, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public void onConfirm() {
                    getActivity().finish();
                }

                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
            commonDialog.showDialog();
        } else {
            getActivity().finish();
        }
    }

    public void onTitleBack() {
        onTitleBack(null, 0);
    }

    /**
     * A listener replaces the back button's click handler, and a non-zero resource id also
     * replaces its icon. A null listener finishes the Activity instead.
     */
    public void onTitleBack(View.OnClickListener listener, int resourcesId) {
        if (listener != null) {
            btn_back.setOnClickListener(listener);
            if (resourcesId != 0) {
                btn_back.setImageResource(resourcesId);
            }
        } else {
            getActivity().finish();
        }
    }

    public void setForceHideTitle() {
        getRootView().findViewById(R.id.layout_all_title).setVisibility(View.GONE);
    }

    //需要百川授权时使用阿里进行加载url
    public void loadUrl() {
        // With the auth flag set, the URL is opened through AlibcTrade.openByUrl with fresh
        // instances of this file's client classes and empty result callbacks. Otherwise it loads
        // through the analytics helper's loadUrl wrapper.
        if (is_bhs_auth) {
            AlibcTrade.openByUrl(getActivity(), "", url, webView, new MyWebViewClient(webView), new MyWebChromeClient(), null, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } else {
            SensorsDataAutoTrackHelper.loadUrl(webView, url);
        }
    }

    /**
     * Nothing to do here: content loading starts from init() at the end of initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }
}
