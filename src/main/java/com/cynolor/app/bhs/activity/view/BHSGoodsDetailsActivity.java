/*
 * Shows one product's detail page for an id and a platform code, then sends the user on to share
 * the product or buy it on that platform. Loading starts in initData, which asks the presenter for
 * the goods. Its callbacks onResult, onFullByPrice and onIsAnchorOrSelected then fill the views,
 * and for the ALI platform a description-image request runs alongside. Share, buy and coupon taps
 * pass the login and loaded-goods checks, set isShare and request a privilege URL.
 * onPrivilegeUrResult then opens the share screen or a platform-specific purchase flow after a
 * two-second commission tip. Scrolling the container fades in the title bar and moves the tab
 * strip between its two tabs.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.AppUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.DateUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.base.widget.dialog.bhs.CommissionTipDialog;
import com.cynolor.app.base.widget.dialog.bhs.PurchaseAuthorizationDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.popup.BHSRulePopup;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsDetailsContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsLiveRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSGoodsDetailsPresenter;
import com.cynolor.app.bhs.adapter.BHSBannerPagerAdapter;
import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.bhs.sdk.BHSSensorsData;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.HomeVip;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sobot.chat.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * goodsDetails stays null until onResult receives a non-null success, and every click path that
 * reads it checks that first.
 */
public class BHSGoodsDetailsActivity extends BaseMVPActivity<BHSGoodsDetailsPresenter> implements IBHSGoodsDetailsContract.View {
    /**
     * Extra keys shared by startSelf, which writes them, and getIntent, which reads them back.
     */
    public static final String ID = "id";
    public static final String PLATFORM = "platform";

    /**
     * 启动self
     *
     * @param context
     */
    public static void startSelf(Context context, String id, String platform) {
        // Builds an explicit intent carrying both extras. A null or empty platform is replaced by
        // ALI in getIntent, so callers may leave it out.
        Intent intent = new Intent(context, BHSGoodsDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(PLATFORM, platform);
        context.startActivity(intent);
    }

    @Override
    protected BHSGoodsDetailsPresenter createPresenter() {
        return new BHSGoodsDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_goods_details;
    }

    @BindView(R.id.ultra)
    UltraViewPager banner;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.btn_left1)
    ImageView btnLeft1;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    @BindView(R.id.tv_banner_num)
    TextView tvBannerNum;
    @BindView(R.id.tv_name)
    BHSGoodsDetailsTagTextView tvName;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_sub_price)
    TextView tvSubPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_make_money_desc)
    TextView tvMakeMoneyDesc;
    @BindView(R.id.tv_make_money)
    TextView tvMakeMoney;
    @BindView(R.id.tv_make_money_type)
    TextView tvMakeMoneyType;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @BindView(R.id.tv_unit_desc)
    TextView tvUnitDesc;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_store_name)
    BHSGoodsDetailsTagTextView tvStoreName;
    @BindView(R.id.tv_avg_desc)
    TextView tvAvgDesc;
    @BindView(R.id.tv_avg_desc_score)
    TextView tvAvgDescScore;
    @BindView(R.id.tv_avg_lgst)
    TextView tvAvgLgst;
    @BindView(R.id.tv_avg_lgst_score)
    TextView tvAvgLgstScore;
    @BindView(R.id.tv_avg_serv)
    TextView tvAvgServ;
    @BindView(R.id.tv_avg_serv_score)
    TextView tvAvgServScore;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.layout_rule)
    View layoutRule;

    @BindView(R.id.tl_padding)
    SmartTabLayout tablayout;

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_recommended_reasons)
    TextView tvRecommendedReasons;
    @BindView(R.id.tv_rule_info)
    TextView tvRuleInfo;
    @BindView(R.id.tv_live)
    TextView tvLive;

    /**
     * Built in code, not bound from the layout, so the tab strip has a pager to follow. The scroll
     * listener sets its current item to move the tab highlight.
     */
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private BHSBannerPagerAdapter bannerAdapter;
    /**
     * Reused list of image-only BHSGoods wrappers for the banner, cleared and refilled on each
     * successful load that has slide images.
     */
    private List<BHSGoods> bannList = new ArrayList<>();
    /**
     * Tab order matters: index 0 stands for the top of the page, index 1 for the part at and below
     * the store section threshold from getScrollY.
     */
    private String[] mTitles = {"商品", "详情"};
    private String goodsId = "";
    private BHSGoods goodsDetails;
    private String platform;

    private AlibcLogin alibcLogin;
    /**
     * Set just before each click-driven getPrivilegeUrl call: true for share, false for buy and
     * coupon. onPrivilegeUrResult reads it to choose between the share screen and a purchase flow.
     */
    private boolean isShare;
    /**
     * Set true after a dialog-driven login that had no URL, so the next ALI failure carrying a URL
     * opens the auth web page directly instead of showing the dialog again. It is cleared once
     * used.
     */
    private boolean isAutoAuthorization;
    /**
     * Both dialogs are created on first use and reused for the rest of the activity's life.
     */
    private PurchaseAuthorizationDialog purchaseAuthorizationDialog;
    private CommissionTipDialog commissionTipDialog;
    /**
     * Compiled once in initView; onPrivilegeUrResult uses it to tell whether a failure message is
     * a web address rather than plain text.
     */
    private Pattern pattern;
    private String goodsTitle;
    /**
     * Live-list selection state, as last reported by onIsAnchorOrSelected or
     * selectionGoodsAddOrRemove; it also decides the flag sent on the next tv_live tap.
     */
    private boolean isSelected;
    /**
     * Rule text from onFullByPrice, shown by showRuleDialog; it stays null until that callback
     * succeeds.
     */
    private String rule;

    @Override
    protected void getIntent(Intent intent) {
        // getStringExtra returns null when the extra is absent, so goodsId can be null here.
        goodsId = intent.getStringExtra(ID);
        platform = intent.getStringExtra(PLATFORM);
        // Falling back to ALI keeps platform non-null. Later code calls platform.equals and
        // switches on platform, and both would throw on null.
        if (TextUtils.isEmpty(platform)){
            platform="ALI";
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lets the content draw under a transparent status bar with no top offset. The scroll
        // handlers later colour that bar white together with the title layout.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title layout gets extra top space equal to the status bar height, because content
        // now starts beneath the status bar.
        BsnlStatusBarUtil.addBarHeigh(this, layoutTitle);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList));
        tablayout.setViewPager(viewPager);

        // An alpha of 80 out of 255 makes the counter background partly see-through. The tab strip
        // starts fully transparent and only appears as the page scrolls.
        tvBannerNum.getBackground().setAlpha(80);
        tablayout.setAlpha(0);

        alibcLogin = AlibcLogin.getInstance();

        pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");

        // The reload path shows the loading view and runs initData again. The empty state is given
        // its own layout through setListEmpty.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty(context, view);
            }
        });

        bannerAdapter = new BHSBannerPagerAdapter();
        banner.setAdapter(bannerAdapter);
        bannerAdapter.setType(BHSBannerPagerAdapter.GOODSDETAILS_BANNER);
        // Infinite looping lets the selected position grow past the item count, which is why
        // onPageSelected reduces it modulo the count.
        banner.setInfiniteLoop(true);
    }

    @Override
    protected void initListener() {
        nsvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands: at or above the top the title is transparent; within the title's
                // own height the title, status bar and tabs fade in by the scroll ratio; further
                // down everything is fully opaque.
                if (scrollY <= 0) {
                    setAlpha0();
                    tablayout.setAlpha(0);
                } else if (scrollY > 0 && scrollY <= layoutTitle.getHeight()) {
                    // Example: a title height of 200 and scrollY of 50 give a scale of 0.25 and an
                    // alpha of 63.75, which is cast to 63 for the background colour.
                    float scale = (float) scrollY / layoutTitle.getHeight();
                    float alpha = (255 * scale);
                    layoutTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tablayout.setAlpha(scale);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.argb((int) alpha, 255, 255, 255));
                    }
                } else {
                    setAlphaFull();
                }
                // Runs regardless of the fade band. At or beyond the store threshold the highlight
                // moves to the second tab and the back-to-top icon shows. Passing false skips the
                // page animation.
                if (scrollY >= getScrollY()) {
                    viewPager.setCurrentItem(1, false);
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setCurrentItem(0, false);
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
        tablayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Tab 0 returns to the top. Tab 1 scrolls to the same threshold the scroll
                // listener uses, shows the image area and makes the title opaque at once rather
                // than waiting for scroll events.
                if (position == 0) {
                    scrollTop();
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                    setAlphaFull();
                    nsvContainer.smoothScrollTo(0, getScrollY());
                    layoutImg.setVisibility(View.VISIBLE);
                }
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 7 with 3 images gives 7 % 3 + 1 = 2, shown as 2/3.
                tvBannerNum.setText(position % bannerAdapter.getCount() + 1 + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivTop.setOnClickListener(view -> scrollTop());
        // Copies the full title stored in onResult. Returning false leaves the long click
        // unconsumed.
        tvName.setOnLongClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(goodsTitle);
            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.copy_link_succ));
            return false;
        });
        // A login event reloads the page so user-dependent parts, such as the full-gift rule and
        // live selection, are requested. The mPresenter check skips the reload when no presenter
        // is attached.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus loginStatusBus) throws Exception {
                        if (loginStatusBus != null && loginStatusBus.isLogin && mPresenter != null) {
                            initData();
                        }
                    }
                }));
        tvRuleInfo.setOnClickListener(v -> showRuleDialog());
    }

    @Override
    protected void initData() {
        // Reached from onResume, the reload listener and login events, so every return to this
        // screen reloads the goods. The details request always runs. The description request below
        // runs only for ALI, whose detail images come from it rather than from detailUrl in
        // onResult.
        loadService.showCallback(LoadingCallback.class);
        mPresenter.getGoodsDetails(new BHSGoodsRequestBody(goodsId, platform, "COMMON"));
        if (!TextUtils.isEmpty(platform) && platform.equals("ALI")) {
            Map<String, String> invokeApiArgs = new HashMap<>();
            invokeApiArgs.put("id", goodsId);
            invokeApiArgs.put("type", "0");
            // The id and type arguments are sent as one JSON string. Images are added only when
            // the response has wdescContent with a non-empty pages list, and any error message is
            // shown as a toast.
            disposables.add(TaoBaoAPIUtil.getService().getTaobaoDesc("2.5.1", "mtop.taobao.detail.getdesc", "6.0", new Gson().toJson(invokeApiArgs)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(taobaoDetail -> {
                        Log.v("s", taobaoDetail.toString());
                        if (taobaoDetail != null && taobaoDetail.getData() != null) {
                            JSONObject content = taobaoDetail.getData().getJSONObject("wdescContent");
                            if (content != null) {
                                List<String> imgUrls = TaoBaoAPIUtil.getImageUrl(content.getJSONArray("pages"));
                                if (!CollectionUtil.isEmptyOrNull(imgUrls)) {
                                    TaoBaoAPIUtil.addImageViews(context, layoutImg, imgUrls);
                                }
                            }
                        }
                    }, throwable -> {
                        ToastUtils.showShort(throwable.getMessage());
                    }));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and returns from the share, web or
        // purchase screens, so prices and state are fetched again each time.
        initData();
    }

    private void showRuleDialog() {
        new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(new BHSRulePopup(this, rule)).show();
    }

    private void setAlpha0() {
        // Transparent state, with the ic_bhs_return icon over the banner; setAlphaFull swaps in
        // ic_title_back on the white bar. Status bar colour can only be set from API 21, hence the
        // version check.
        btnLeft1.setImageResource(com.cynolor.app.base.R.mipmap.ic_bhs_return);
        layoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(0, 255, 255, 255));
        }
    }

    private void setAlphaFull() {
        btnLeft1.setImageResource(com.cynolor.app.base.R.mipmap.ic_title_back);
        tablayout.setAlpha(1);
        layoutTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Also called from the back-to-top icon and tab 0; it resets the title to its transparent
     * state before the smooth scroll starts.
     */
    public void scrollTop() {
        ivTop.setVisibility(View.GONE);
        setAlpha0();
        tablayout.setAlpha(0);
        nsvContainer.smoothScrollTo(0, 0);
    }

    /**
     * Threshold shared by the scroll listener and tab 1: the store section's top within its parent
     * plus 40 pixels. For example, a top of 900 gives 940. It is read on each call, so it follows
     * layout changes.
     */
    private int getScrollY() {
        return findViewById(R.id.layout_store).getTop() + 40;
    }

    /**
     * Each listed view first passes isEmpty, so a logged-out user is sent to login and nothing
     * else happens, even for the home button. While the goods are not loaded, the tap is ignored.
     */
    @OnClick({R.id.btn_left1, R.id.tv_share, R.id.tv_buy, R.id.layout_coupon, R.id.tv_home, R.id.layout_update_vip, R.id.layout_store, R.id.tv_live})
    public void onViewClicked(View view) {
        if (isEmpty()) {
            return;
        }
        int id = view.getId();
        // Levels 2 and 3 go to the member centre; any other level opens the pay screen with
        // argument 2, matching the upgrade text set in onResult.
        if (id == R.id.layout_update_vip) {
            switch (goodsDetails.memberLevel) {
                case 2:
                case 3:
                    MemberCenterActivity.start(getContext());
                    break;
                default:
                    MemberPayActivity.start(getContext(), 2);
                    break;
            }
        } else if (id == R.id.tv_share) {
            // Share, buy and coupon follow one path. They pass the platform check, set isShare,
            // request the privilege URL whose result picks the next screen, and log a sensor event
            // with the title and platform.
            if (isNoEmptyAndAuthorize()) {
                isShare = true;
                getPrivilegeUrl();
                BHSSensorsData.onShareMakeClick(goodsDetails.title, platform, "");
            }
        } else if (id == R.id.tv_buy) {
            if (isNoEmptyAndAuthorize()) {
                isShare = false;
                getPrivilegeUrl();
                BHSSensorsData.onBuyProvinceClick(goodsDetails.title, platform, "");
            }
        } else if (id == R.id.layout_store) {
            // Only reachable while the store section keeps its click listener; onResult removes it
            // for every platform except ALI.
            if (isNoEmpty() && !TextUtils.isEmpty(goodsDetails.shopLink)) {
                ArouterUtils.goBHSWebView(context, goodsDetails.shopLink, true, true, fromPage);
            }
        } else if (id == R.id.layout_coupon) {
            if (isNoEmptyAndAuthorize()) {
                isShare = false;
                getPrivilegeUrl();
                BHSSensorsData.onGetCouponsClick(goodsDetails.title, platform, "");
            }
        } else if (id == R.id.tv_home) {
            // Finishes this screen after launching home, so back does not return to it.
            HomeV5Activity.goHomeActivity(context);
            finish();
        } else if (id == R.id.tv_live) {
            // Sends 1 when the goods are already selected and 0 when not; the server's answer
            // comes back through selectionGoodsAddOrRemove.
            mPresenter.selectionGoodsAddOrRemove(new BHSGoodsLiveRequestBody(isSelected ? 1 : 0, goodsDetails.goodsId, platform));
        }
    }

    private void getPrivilegeUrl() {
        // For ALI with no SDK login, the authorization dialog opens in login mode with an empty
        // URL and the request stops here. After login, that dialog's callback repeats the request
        // itself.
        if (platform.equals("ALI")) {
            if (alibcLogin != null && !alibcLogin.isLogin()) {
                showAuthorization("", true);
                return;
            }
        }
        if (goodsDetails != null) {
            // Numeric fields go into the body as strings, and the invite code comes from
            // PersonInfoUtils. A null goodsDetails skips the request silently.
            mPresenter.getPrivilegeUrl(new BHSPrivilegeUrlRequestBody(PersonInfoUtils.getInviteCode(), goodsDetails.couponLink, goodsDetails.actualPrice + "", goodsDetails.commission + "", goodsDetails.goodsId, goodsDetails.hasCoupon, goodsDetails.imageUrl, goodsDetails.originalPrice, goodsDetails.platform, goodsDetails.title));
        }
    }

    private boolean isNoEmpty() {
        if (goodsDetails == null) return false;
        return true;
    }

    /**
     * PDD returns true without the third-party app check, because openPDD runs that check later
     * and only when the result points to the app. Every other platform must pass OpenThirdAPP
     * before any request is made.
     */
    private boolean isNoEmptyAndAuthorize() {
        if (goodsDetails == null) return false;
        if (TextUtils.isEmpty(platform)) return false;
        if ("PDD".equals(platform)) return true;
        return TaoBaoAPIUtil.OpenThirdAPP(this, platform);
    }

    @Override
    public void onResult(boolean success, BHSGoods goodsDetails) {
        // The loading view is dismissed before success is checked. A success with null goods
        // therefore leaves the unfilled page, while a failure swaps in the error view, whose
        // reload calls initData.
        loadService.showSuccess();
        if (success) {
            if (goodsDetails == null) return;
            this.goodsDetails = goodsDetails;
            // The full-gift rule and live selection depend on the user, so they are requested only
            // when logged in. Selection is also requested only for goods whose canJoinSelect is
            // set.
            if (isLogin()) {
                mPresenter.getFullByPrice(this.goodsDetails.actualPrice);
            }
            BHSSensorsData.onGoodsDetailsEnter("", fromPage, this.goodsDetails.title, this.platform, "");
            if (this.goodsDetails.canJoinSelect && isLogin()) {
                mPresenter.isAnchorOrSelected(new BHSGoodsLiveRequestBody(goodsId, platform));
            }

            List<String> labels = new ArrayList<>();
            goodsTitle = goodsDetails.title;
            if (!TextUtils.isEmpty(platform)) {
                // ALI and JD tag the title with the shop type; any other platform tags it with the
                // platform code itself.
                switch (platform) {
                    case "ALI":
                    case "JD":
                        labels.add(goodsDetails.shopType);
                        tvName.setContentAndTag(goodsDetails.title, labels);
                        break;
                    default:
                        labels.add(platform);
                        tvName.setContentAndTag(goodsDetails.title, labels);
                        break;
                }
            }

            tvVipPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goodsDetails.actualPrice)));
            tvSubPrice.setText("原价￥" + StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(Double.valueOf(goodsDetails.originalPrice))));

            // Counts that already contain the str_wan text or a plus sign are shown as given.
            // Plain counts are parsed as integers and passed to StringUtil.conversion, and an
            // empty count is treated as 0.
            if (!TextUtils.isEmpty(goodsDetails.monthSales)) {
                if (goodsDetails.monthSales.contains(getString(com.cynolor.app.base.R.string.str_wan))
                        || goodsDetails.monthSales.contains("+")) {
                    tvSales.setText(getString(R.string.bhs_sales, goodsDetails.monthSales));
                } else {
                    tvSales.setText(getString(R.string.bhs_sales, StringUtil.conversion(Integer.valueOf(goodsDetails.monthSales), 1)));
                }
            } else {
                tvSales.setText(getString(R.string.bhs_sales, StringUtil.conversion(Integer.valueOf("0"), 1)));
            }
            // Levels 2 and 3 see their own commission and a member centre link. Every other level
            // sees the diamond commission with an upgrade prompt, matching the branch in
            // onViewClicked.
            switch (goodsDetails.memberLevel) {
                case 2:
                    tvMakeMoneyDesc.setText(getString(R.string.bhs_diamond_commission));
                    tvMakeMoney.setText(SpanUtil.getVipPrice(StringUtil.format2DecimalPrice(goodsDetails.commission) + "元"));
                    tvMakeMoneyType.setText(getString(R.string.member_center));
                    break;
                case 3:
                    tvMakeMoneyDesc.setText(getString(R.string.bhs_director_commission));
                    tvMakeMoney.setText(SpanUtil.getVipPrice(StringUtil.format2DecimalPrice(goodsDetails.commission) + "元"));
                    tvMakeMoneyType.setText(getString(R.string.member_center));
                    break;
                default:
                    tvMakeMoneyDesc.setText(getString(R.string.bhs_open_diamond_commission));
                    tvMakeMoney.setText(SpanUtil.getVipPrice(StringUtil.format2DecimalPrice(goodsDetails.diamondCommission) + "元"));
                    tvMakeMoneyType.setText(getString(R.string.immediately_upgrade));
                    break;
            }
            // Only hasCoupon equal to 1 shows the coupon; any other value hides the whole coupon
            // section, which also removes the coupon click route.
            if (goodsDetails.hasCoupon == 1) {
                tvCouponPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goodsDetails.couponDiscount)) + "元优惠券");
                tvCouponDate.setText(getString(R.string.bhs_use_period, DateUtil.StrToDate(goodsDetails.couponUseStartTime),
                        DateUtil.StrToDate(goodsDetails.couponUseEndTime)));
            } else {
                findViewById(R.id.layout_coupon).setVisibility(View.GONE);
            }

            // Both branches set the visibility, because onResult runs again on each reload and the
            // share text may change.
            if (TextUtils.isEmpty(goodsDetails.shareDesc)) {
                findViewById(R.id.layout_recommended_reasons).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_recommended_reasons).setVisibility(View.VISIBLE);
                tvRecommendedReasons.setText(goodsDetails.shareDesc);
            }
            // Reset to the default label each time, since the VOP branch below may replace it.
            tvUnitDesc.setText("券后价");
            List<String> tabLabels = new ArrayList<>();
            if (!TextUtils.isEmpty(platform)) {
                // Only ALI keeps the store link and the shop-type tag. Other platforms hide the
                // store label and clear the store section's click listener, so onViewClicked no
                // longer receives it, and they tag the shop name with the goods' platform field.
                switch (platform) {
                    case "ALI":
                        tabLabels.add(goodsDetails.shopType);
                        tvStoreName.setContentAndTag(goodsDetails.shopNick, tabLabels);
                        break;
                    default:
                        if (platform.equals("VOP")) {
                            tvUnitDesc.setText("折后价");
                            tvSales.setVisibility(View.GONE);
                        }
                        tvStore.setVisibility(View.GONE);
                        findViewById(R.id.layout_store).setOnClickListener(null);
                        tabLabels.add(goodsDetails.platform);
                        tvStoreName.setContentAndTag(goodsDetails.shopNick, tabLabels);
                        break;
                }

            }
            // The raw score strings are shown first. All three are parsed before any label is set,
            // so if any one fails, all three go through the text comparison in the catch block.
            // Numeric example: 4.8 gets the high label, 2.5 the middle one, -1 the low one.
            tvAvgDescScore.setText(goodsDetails.avgDesc);
            tvAvgLgstScore.setText(goodsDetails.avgLgst);
            tvAvgServScore.setText(goodsDetails.avgServ);
            try {
                float desc = Float.valueOf(goodsDetails.avgDesc);
                float lgst = Float.valueOf(goodsDetails.avgLgst);
                float serv = Float.valueOf(goodsDetails.avgServ);

                if (desc >= 3) {
                    tvAvgDesc.setText(getString(R.string.score_high));
                    tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                } else if (desc >= 0 && desc < 3) {
                    tvAvgDesc.setText(getString(R.string.score_middle));
                    tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                } else if (desc < 0) {
                    tvAvgDesc.setText(getString(R.string.score_low));
                    tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                }
                if (lgst >= 3) {
                    tvAvgLgst.setText(getString(R.string.score_high));
                    tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                } else if (lgst >= 0 && lgst < 3) {
                    tvAvgLgst.setText(getString(R.string.score_middle));
                    tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                } else if (lgst < 0) {
                    tvAvgLgst.setText(getString(R.string.score_low));
                    tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                }
                if (serv >= 3) {
                    tvAvgServ.setText(getString(R.string.score_high));
                    tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                } else if (serv >= 0 && serv < 3) {
                    tvAvgServ.setText(getString(R.string.score_middle));
                    tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                } else if (serv < 0) {
                    tvAvgServ.setText(getString(R.string.score_low));
                    tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                }
            } catch (Exception e) {
                // Scores given as the characters 高, 平 or 低 map to the same three labels. A value
                // matching none leaves its label unchanged, and a null value throws and hides the
                // whole store section.
                try {
                    if (goodsDetails.avgDesc.equals("高")) {
                        tvAvgDesc.setText(getString(R.string.score_high));
                        tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                    } else if (goodsDetails.avgDesc.equals("平")) {
                        tvAvgDesc.setText(getString(R.string.score_middle));
                        tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                    } else if (goodsDetails.avgDesc.equals("低")) {
                        tvAvgDesc.setText(getString(R.string.score_low));
                        tvAvgDesc.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                    }
                    if (goodsDetails.avgLgst.equals("高")) {
                        tvAvgLgst.setText(getString(R.string.score_high));
                        tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                    } else if (goodsDetails.avgLgst.equals("平")) {
                        tvAvgLgst.setText(getString(R.string.score_middle));
                        tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                    } else if (goodsDetails.avgLgst.equals("低")) {
                        tvAvgLgst.setText(getString(R.string.score_low));
                        tvAvgLgst.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                    }
                    if (goodsDetails.avgServ.equals("高")) {
                        tvAvgServ.setText(getString(R.string.score_high));
                        tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ea3644));
                    } else if (goodsDetails.avgServ.equals("平")) {
                        tvAvgServ.setText(getString(R.string.score_middle));
                        tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_ff86c772));
                    } else if (goodsDetails.avgServ.equals("低")) {
                        tvAvgServ.setText(getString(R.string.score_low));
                        tvAvgServ.setBackground(getResources().getDrawable(R.drawable.bg_round_2_cccccc));
                    }
                } catch (Exception e1) {
                    findViewById(R.id.layout_store).setVisibility(View.GONE);
                }

            }

            // The comma-separated list is split and each address is wrapped in its own BHSGoods,
            // carrying only imageUrl, for the banner adapter.
            if (!TextUtils.isEmpty(goodsDetails.slideImageUrls)) {
                String[] slideImages = goodsDetails.slideImageUrls.split(",");
                bannList.clear();
                for (int i = 0; i < slideImages.length; i++) {
                    BHSGoods banners = new BHSGoods();
                    banners.imageUrl = slideImages[i];
                    bannList.add(banners);
                }
                bannerAdapter.setDataSource(bannList);
                banner.refresh();
            }
            // With no slide images the adapter keeps what it held before, and the counter still
            // starts at 1 of that count.
            tvBannerNum.setText("1/" + bannerAdapter.getCount());
            try {
                // Share shows the user's commission when logged in, else the diamond commission.
                // Buy shows commission plus coupon discount: 3.5 plus 10 gives 13.5 before
                // formatting. An exception skips whichever label is not yet set.
                tvShare.setText(getString(R.string.bhs_share_btn, StringUtil.format2DecimalPrice1(PersonInfoUtils.isLogin() ? goodsDetails.commission : goodsDetails.diamondCommission)));
                tvBuy.setText(getString(R.string.bhs_buy_btn, StringUtil.format2DecimalPrice1(goodsDetails.commission + goodsDetails.couponDiscount)));
            } catch (Exception e) {

            }
            // Non-ALI platforms take their detail images from the comma-separated detailUrl. ALI
            // images come from the description request in initData instead.
            if (!platform.equals("ALI")) {
                if (!TextUtils.isEmpty(goodsDetails.detailUrl)) {
                    List<String> imgUrls = Arrays.asList(goodsDetails.detailUrl.split(","));
                    TaoBaoAPIUtil.addImageViews(context, layoutImg, imgUrls);
                }
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onPrivilegeUrResult(boolean success, BHSPrivilegeUrl url, String msg) {
        // On success with isShare set, the share screen receives the goods plus the share URL and
        // text. Otherwise the platform picks how the buyer URL is opened, and a platform not
        // listed does nothing.
        if (success) {
            if (url == null) return;
            if (isShare) {
                BHSCreateShareActivity.startSelf(this, goodsDetails, url.shareUrl, url.shareContent);
            } else {
                // 区分平台，去购买商品
                switch (platform) {
                    case "ALI":
                        openTaobao(url.buyerUrl, goodsDetails);
                        break;
                    case "JD":
                        openJD(url.buyerUrl, goodsDetails);
                        break;
                    case "PDD":
                        String buyerUrl = url.buyerUrl;
                        boolean hasThirdApp = true;
                        // When hasOauth is 0, an authorization URL replaces the buyer URL: the app
                        // one if the app is installed, else the H5 one. In the H5 case hasThirdApp
                        // becomes false, so openPDD skips its app check.
                        if (url.hasOauth == 0) {
                            if (TaoBaoAPIUtil.checkHasInstalledApp(this, platform)) {
                                buyerUrl = url.appOauthUrl;
                            } else {
                                //未安装三方应用，使用H5授权链接
                                buyerUrl = url.h5AppOauthUrl;
                                hasThirdApp = false;
                            }
                        }
                        openPDD(buyerUrl, goodsDetails, hasThirdApp);
                        break;
                    case "VOP":
                        openVOP(url, goodsDetails);
                        break;
                }
            }
        } else {
            // For ALI, a failure message that is itself a web address is treated as an
            // authorization link. Right after a dialog-driven login it opens directly; otherwise
            // the dialog shows it. Any other failure becomes a toast.
            if (platform.equals("ALI") && pattern.matcher(msg).matches()) {
                if (isAutoAuthorization) {
                    BHSAliAuthWebViewActivity.startBHS(context, msg, fromPage);
                    isAutoAuthorization = false;
                } else {
                    showAuthorization(msg, false);
                }
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * Shared by the four open methods: show the commission tip, then after 2000 ms on a handler
     * bound to this thread, dismiss it and open the link. The tip adds the coupon discount only
     * when it is positive: commission 3.5 with discount 0 shows 3.5. Here the returned task is
     * kept in mKelperTask.
     */
    private void openJD(String url, BHSGoods goods) {
        showCommissionTip(StringUtil.format2DecimalPrice1(goods.couponDiscount > 0 ? goods.commission + goods.couponDiscount : goods.commission));
        new Handler().postDelayed(() -> {
            if (commissionTipDialog != null) {
                commissionTipDialog.dismiss();
            }
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(this, url, mKeplerAttachParameter, mOpenAppAction);
        }, 2000);
    }

    /**
     * Opens the URL natively, with no fallback on native failure, empty taoke parameters and no
     * tracking entries. Only failure code -1 is shown as a toast, and the tip is dismissed after
     * the open call returns.
     */
    private void openTaobao(String url, BHSGoods goods) {
        showCommissionTip(StringUtil.format2DecimalPrice1(goods.couponDiscount > 0 ? goods.commission + goods.couponDiscount : goods.commission));
        //打开商品详情
        new Handler().postDelayed(() -> {
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            Map<String, String> trackParams = new HashMap<>();
            AlibcTrade.openByUrl(this, "", url,
                    null, new WebViewClient(), new WebChromeClient(), alibcShowParams,
                    alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (code == -1) {
                                ToastUtils.showShort(msg);
                            }
                        }
                    });
            if (commissionTipDialog != null) {
                commissionTipDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * When the app route is expected and OpenThirdAPP fails, the method returns before any tip.
     * The delayed step opens the URL through goPDDWebView and passes hasThirdAPP along.
     */
    private void openPDD(String url, BHSGoods goods, boolean hasThirdAPP) {
        if (hasThirdAPP) {
            if (!TaoBaoAPIUtil.OpenThirdAPP(this, platform)) {
                return;
            }
        }
        showCommissionTip(StringUtil.format2DecimalPrice1(goods.couponDiscount > 0 ? goods.commission + goods.couponDiscount : goods.commission));
        new Handler().postDelayed(() -> {
            if (commissionTipDialog != null) {
                commissionTipDialog.dismiss();
            }
            //使用WebView打开商品详情
            ArouterUtils.goPDDWebView(context, url, true, false, fromPage, hasThirdAPP);
        }, 2000);
    }

    /**
     * Decides after the delay: if the app with the checked package is installed, the buyer URL
     * goes to a plain VIEW intent; otherwise the share URL opens in the in-app web view.
     */
    private void openVOP(BHSPrivilegeUrl privilegeUrl, BHSGoods goods) {
        showCommissionTip(StringUtil.format2DecimalPrice1(goods.couponDiscount > 0 ? goods.commission + goods.couponDiscount : goods.commission));
        new Handler().postDelayed(() -> {
            if (commissionTipDialog != null) {
                commissionTipDialog.dismiss();
            }
            if (AppUtils.checkHasInstalledApp(context, "com.achievo.vipshop")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privilegeUrl.buyerUrl)));
            } else {
                ArouterUtils.goBHSWebView(context, privilegeUrl.shareUrl, true, false, fromPage);
            }
        }, 2000);
    }

    /**
     * The dialog and its listener are built once, and later calls only update the URL and mode
     * before showing it. In login mode, confirm runs the SDK login, then repeats the privilege
     * request when the URL is empty or opens the given URL. Otherwise confirm opens the URL in the
     * auth web view.
     */
    private void showAuthorization(String url, boolean isLogin) {
        if (purchaseAuthorizationDialog == null) {
            purchaseAuthorizationDialog = new PurchaseAuthorizationDialog(context);
            purchaseAuthorizationDialog.setOnClickListener(new PurchaseAuthorizationDialog.OnDialogClick() {
                @Override
                public void onConfirm(String url, boolean isLogin) {
                    if (isLogin) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int loginResult, String openId, String userNick) {
                                Log.i("tag", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                                if (TextUtils.isEmpty(url)) {
                                    mPresenter.getPrivilegeUrl(new BHSPrivilegeUrlRequestBody(getPersonInfo().invite_code, goodsDetails.couponLink, goodsDetails.actualPrice + "", goodsDetails.commission + "", goodsDetails.goodsId, goodsDetails.hasCoupon, goodsDetails.imageUrl, goodsDetails.originalPrice, goodsDetails.platform, goodsDetails.title));
                                    isAutoAuthorization = true;
                                } else {
                                    openTaobao(url, goodsDetails);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
                    } else {
                        BHSAliAuthWebViewActivity.startBHS(context, url, fromPage);
                    }
                }
            });
        }
        purchaseAuthorizationDialog.setParameter(url, isLogin);
        purchaseAuthorizationDialog.show();
    }

    /**
     * The amount is passed only when the dialog is first created; later calls reuse that instance
     * and pass nothing new to it.
     */
    private void showCommissionTip(String commission) {
        if (commissionTipDialog == null) {
            commissionTipDialog = new CommissionTipDialog(context, commission, platform);
        }
        commissionTipDialog.show();
    }

    /**
     * When logged out it routes to the login path and returns true. When logged in it reports
     * whether the goods are still missing.
     */
    private boolean isEmpty() {
        if (!isLogin()) {
            ArouterUtils.isVaildUrl(this, "/bixuan/bx_login", null);
            return true;
        }
        return goodsDetails == null;
    }

    @Override
    public void setVipUrl(HomeVip data, String msg, boolean startNow) {
        if (data != null && !TextUtils.isEmpty(data.vip_link)) {
            String actId = HttpUtils.getValueByName(data.share_link, "id");
            String vip_link = StringUtil.addUrlParam(data.vip_link, "BSNL_shareActId", actId);
            ArouterUtils.goToWebView(context, getString(R.string.home_upgrade), vip_link, true, false,
                    "首页", true);
        } else {
            ToastUtil.showToast(context, "哎呀，不小心出错了，请稍后再试。");
        }
    }

    /**
     * Contract callbacks that this screen does not act on.
     */
    @Override
    public void onSangiftGoodsLockResult(boolean success, Object obj, String reason) {

    }

    @Override
    public void onSangiftGoodsRecord(boolean success, BHSGoods goodsDetails, String reason) {

    }

    @Override
    public void onIsAnchorOrSelected(Map<String, Object> result) {
        if (result != null) {
            boolean isAnchor = (boolean) result.get("isAnchor");
            isSelected = (boolean) result.get("isSelected");
            if (isAnchor) {
                tvLive.setVisibility(View.VISIBLE);
            } else {
                tvLive.setVisibility(View.GONE);
            }
            setLiveStatus();
        }
    }

    /**
     * Chooses the joined or add icon and text from isSelected; both are set on every call, so
     * repeated updates stay consistent.
     */
    private void setLiveStatus() {
        if (isSelected) {
            tvLive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_live_joined), null, null);
            tvLive.setText(getString(R.string.bhs_live_joined));
        } else {
            tvLive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_add_live), null, null);
            tvLive.setText(getString(R.string.bhs_live_add));
        }
    }

    @Override
    public void selectionGoodsAddOrRemove(boolean selected) {
        if (isSelected) {
            ToastUtils.showShort("移除成功");
        } else {
            ToastUtils.showShort("加入成功");
        }
        isSelected = selected;
        setLiveStatus();
    }

    @Override
    public void onFullByPrice(boolean success, BHSActivityFullGive data) {
        if (success && data != null) {
            layoutRule.setVisibility(View.VISIBLE);
            tvRule.setText(data.name);
            rule = data.rule;
        }
    }

    /**
     * Handle of the page opened in openJD; mOpenAppAction sets it to null for any status other
     * than 1.
     */
    KelperTask mKelperTask;

    /**
     * Created with the activity, so statuses from mOpenAppAction are handled on that thread, where
     * views and toasts can be used.
     */
    Handler mHandler = new Handler();
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            // Status 3 hands the URL to the system VIEW intent; 4, 2 and -1100 only show toasts
            // that include the code, and for 4 and -1100 also the URL.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status != 1) {
                        mKelperTask = null;
                    }
                    if (status == 3) {
                        //用系统方式打开链接
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else if (status == 4) {
                        //url不在白名单，如果你想打开，可以手动打开以下链接
                        Toast.makeText(BHSGoodsDetailsActivity.this, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 2) {
                        //呼起协议异常
                        Toast.makeText(BHSGoodsDetailsActivity.this, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == -1100) {
                        Toast.makeText(BHSGoodsDetailsActivity.this, ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + url, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };
}
