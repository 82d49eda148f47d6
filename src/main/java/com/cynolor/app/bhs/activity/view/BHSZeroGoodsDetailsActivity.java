/*
 * Shows one goods item from the ALI or PDD platform for the SAN_GIFT zero-price flow and drives
 * its purchase. startSelf passes the goods id and platform as extras. initData asks the presenter
 * for the details and, on ALI, also loads description images; onResult fills the page and requests
 * the full-price rule. A buy tap runs a chain of presenter callbacks: privilege URL, then goods
 * record, then a lock or a confirmation dialog, and finally goBuy, which needs privilegeUrl
 * already stored. Scrolling fades the title bar and tab strip in and moves the tab highlight, and
 * onDestroy disposes the description request.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.dialog.bhs.PurchaseAuthorizationDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.popup.BHSGiftVipPopup;
import com.cynolor.app.base.widget.popup.BHSRulePopup;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsDetailsContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSGoodsDetailsPresenter;
import com.cynolor.app.bhs.adapter.BHSBannerPagerAdapter;
import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.HomeVip;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * View side of the goods-details contract: the presenter made in createPresenter replies through
 * the on... and set... callbacks below, and each reply updates views or starts the next request of
 * the buy chain.
 */
public class BHSZeroGoodsDetailsActivity extends BaseMVPActivity<BHSGoodsDetailsPresenter> implements IBHSGoodsDetailsContract.View {

    /**
     * AlibcLogin session, fetched in initView; getPrivilegeUrl checks isLogin on it before any ALI
     * privilege request.
     */
    private AlibcLogin alibcLogin;
    private static final String ID = "id";
    private static final String PLATFORM = "platform";
    /**
     * Goods id from the intent extra; sent unchanged in the details, description and lock
     * requests.
     */
    private String id;
    /**
     * Either read from the extra or defaulted to "ALI" in getIntent; branches here test it against
     * "ALI" and "PDD".
     */
    private String platform;
    /**
     * Null until a successful onResult, so isNoEmptyAndAuthorize returns false and buy taps do
     * nothing before the page has loaded.
     */
    private BHSGoods goodsDetails;
    /**
     * Set only by a successful onPrivilegeUrResult; goBuy reads its buyerUrl, so every path into
     * goBuy comes after that callback.
     */
    private BHSPrivilegeUrl privilegeUrl;
    /**
     * Created lazily on the first showAuthorization call and reused afterwards.
     */
    private PurchaseAuthorizationDialog purchaseAuthorizationDialog;
    /**
     * Built by setVipUrl; while empty, startHomeVip requests it first instead of opening the page.
     */
    private String startVipUrl;
    /**
     * True while layoutImg with the description images is shown; tvGoodsImg toggles it and a tap
     * on tab 1 forces it true.
     */
    private boolean isExpan;
    /**
     * Rule text from onFullByPrice, shown by showRuleDialog; stays null if that callback never
     * succeeds.
     */
    private String rule;
    /**
     * Marks a privilege request sent right after a login from the authorization dialog, so a
     * URL-shaped failure then opens the auth page directly instead of showing the dialog again;
     * reset once used.
     */
    private boolean isAutoAuthorization;

    /**
     * Compiled in initView; onPrivilegeUrResult uses it to test whether a failure message is an
     * http or https URL.
     */
    private Pattern pattern;
    /**
     * Holds the ALI description request so onDestroy can dispose it and stop the subscriber
     * touching views of a finished screen.
     */
    private Disposable descDisposable;

    /**
     * Entry point for other screens; an empty or missing platform falls back to "ALI" in
     * getIntent.
     */
    public static void startSelf(Context context, String id, String platform) {
        Intent intent = new Intent(context, BHSZeroGoodsDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(PLATFORM, platform);
        context.startActivity(intent);
    }

    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.btnLeft1)
    ImageView btnLeft1;
    @BindView(R.id.tvName)
    BHSGoodsDetailsTagTextView tvName;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvCouponDesc)
    TextView tvCouponDesc;
    @BindView(R.id.tvBannerNum)
    TextView tvBannerNum;
    @BindView(R.id.banner)
    UltraViewPager banner;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    @BindView(R.id.layoutCoupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.btnRight)
    TextView tvConfirm;
    @BindView(R.id.layoutRule)
    View layoutRule;
    @BindView(R.id.tvLock)
    TextView tvLock;
    @BindView(R.id.layoutStore)
    LinearLayout layoutStore;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutGoodsDetails)
    LinearLayout layoutGoodsDetails;
    @BindView(R.id.nsvContainer)
    NestedScrollView nsvContainer;
    @BindView(R.id.tabLayout)
    SmartTabLayout tablayout;
    @BindView(R.id.layoutTitle)
    ConstraintLayout layoutTitle;
    @BindView(R.id.tvSubPrice)
    TextView tvSubPrice;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.layoutPrice)
    RelativeLayout layoutPrice;
    @BindView(R.id.tvVipPrice)
    TextView tvVipPrice;
    @BindView(R.id.tvRuleInfo)
    TextView tvRuleInfo;
    @BindView(R.id.tvGoodsImg)
    TextView tvGoodsImg;
    @BindView(R.id.layoutImg)
    LinearLayout layoutImg;
    @BindView(R.id.layoutLeft)
    LinearLayout layoutLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * Built in code in initView rather than bound from the layout; here it backs the tab strip,
     * and the scroll listener sets its current item to move the tab highlight.
     */
    private ViewPager viewPager;

    /**
     * Tab labels; index 0 stands for the top of the page and 1 for the details section, the
     * indexes the tab click and scroll listeners use.
     */
    String[] mTitles = new String[]{"商品", "详情"};
    List<Fragment> fragmentList = new ArrayList<>();

    private BHSBannerPagerAdapter bannerAdapter;
    /**
     * Banner entries rebuilt from slideImageUrls; cleared before each refill so a reload does not
     * duplicate images.
     */
    private List<BHSGoods> bannList = new ArrayList<>();

    /**
     * Lays the status bar transparently over the content with light-mode icons, so the scroll
     * listener can later paint it the same white as the title bar.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_zero_goods_details;
    }

    @Override
    protected BHSGoodsDetailsPresenter createPresenter() {
        return new BHSGoodsDetailsPresenter();
    }

    /**
     * A null intent leaves id and platform unset; an intent without a platform extra gets "ALI".
     */
    @Override
    protected void getIntent(Intent intent) {
        if (intent != null) {
            id = intent.getStringExtra(ID);
            platform = intent.getStringExtra(PLATFORM);
            if (TextUtils.isEmpty(platform)) {
                platform = "ALI";
            }
        }
    }

    /**
     * Sets up the views once; the reload listener registered here re-runs initData, so the load
     * steps must be repeatable.
     */
    @Override
    protected void initView() {
        super.initView();
        BsnlStatusBarUtil.addBarHeigh(this, layoutTitle);
        alibcLogin = AlibcLogin.getInstance();
        pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        // The tab strip takes its titles and selection from this pager through MyViewPagerAdapter.
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList));
        tablayout.setViewPager(viewPager);
        // 80 of 255, about 31% opacity, so the page counter stays readable over the banner.
        tvBannerNum.getBackground().setAlpha(80);
        // Tabs start invisible at the top of the page and fade in with scrolling.
        tablayout.setAlpha(0);
        // Wraps layoutRoot so onResult can switch between success, error and loading; the empty
        // state is drawn with setListEmpty2.
        loadService = LoadSir.getDefault().register(layoutRoot, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });
        bannerAdapter = new BHSBannerPagerAdapter();
        banner.setAdapter(bannerAdapter);
        bannerAdapter.setType(BHSBannerPagerAdapter.GOODSDETAILS_BANNER);
        // With infinite looping the pager positions can pass the image count, which is why
        // onPageSelected takes a remainder.
        banner.setInfiniteLoop(true);
    }

    @Override
    protected void initListener() {
        //滑动监听
        nsvContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    //位于顶部时,透明度为0
                    setAlpha0();
                    tablayout.setAlpha(0);
                } else if (scrollY > 0 && scrollY <= layoutTitle.getHeight()) {
                    //滚动距离在标题栏高度以内时，透明度跟随滚动距离变化
                    //透明度计算方式：滚动距离/标题栏高度 = 透明度/255
                    float scale = (float) scrollY / layoutTitle.getHeight();
                    float alpha = (255 * scale);
                    layoutTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tablayout.setAlpha(scale);
                    //状态栏背景色与标题栏保持一致
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.argb((int) alpha, 255, 255, 255));
                    }
                } else {
                    setAlphaFull();
                    //滚动距离大于标题栏高度时,设置透明度为完全不透明
                }
                // Past the store block (its top plus 60 pixels) the details tab is highlighted and
                // the back-to-top button shows; above it, tab 0 and the button is hidden.
                if (scrollY >= getScrollY()) {
                    viewPager.setCurrentItem(1, false);
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setCurrentItem(0, false);
                    ivTop.setVisibility(View.GONE);
                }
            }
        });

        // Tab 0 scrolls back up; tab 1 jumps to the same threshold the scroll listener uses and
        // expands the description images.
        tablayout.setOnTabClickListener((position) -> {
            if (position == 0) {
                scrollTop();
            } else {
                ivTop.setVisibility(View.VISIBLE);
                setAlphaFull();
                nsvContainer.smoothScrollTo(0, getScrollY());
                layoutImg.setVisibility(View.VISIBLE);
                isExpan = true;
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps a looping position to a 1-based index: with 4 images, position 9 gives 9 %
                // 4 + 1 = 2, shown as "2/4".
                tvBannerNum.setText((position % bannerAdapter.getCount() + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTop();
            }
        });
        // Copies the title saved by onResult; returning false leaves the long press unconsumed.
        tvName.setOnLongClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(goodsTitle);
            ToastUtils.showShort(getString(R.string.copy_link_succ));
            return false;
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member type 0 gets the gift popup leading to the member center instead of the
                // purchase chain.
                if (PersonInfoUtils.getMemberType() == 0) {
                    showGiftDialog();
                } else {
                    if (isNoEmptyAndAuthorize()) {
                        getPrivilegeUrl();
                    }
                }
            }
        });
        // The coupon block starts the purchase chain without the member-type check of the buy
        // button.
        layoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNoEmptyAndAuthorize()) {
                    getPrivilegeUrl();
                }
            }
        });
        // Shows or hides the description images filled by initData; the flag must stay in step
        // with the visibility.
        tvGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpan) {
                    layoutImg.setVisibility(View.GONE);
                    isExpan = false;
                } else {
                    layoutImg.setVisibility(View.VISIBLE);
                    isExpan = true;
                }
            }
        });
        tvRuleInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    void showGiftDialog() {
        // Popup whose action opens MemberCenterActivity; it does not return to the purchase chain.
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new BHSGiftVipPopup(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberCenterActivity.start(getContext());
                    }
                }))
                .show();
    }

    private void showRuleDialog() {
        // Shows whatever rule text onFullByPrice stored, null if none arrived yet.
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new BHSRulePopup(this, rule))
                .show();
    }

    /**
     * Starts the details request through the presenter; on ALI it also runs the description
     * request on the io scheduler, with results delivered on the main thread.
     */
    @Override
    protected void initData() {
        mPresenter.getGoodsDetails(new BHSGoodsRequestBody(id, platform, "SAN_GIFT"));
        if (!TextUtils.isEmpty(platform) && platform.equals("ALI")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("type", "0");
            // The query map carries the goods id and type "0", serialised to JSON with Gson as the
            // last argument.
            descDisposable = TaoBaoAPIUtil.getService().getTaobaoDesc("2.5.1", "mtop.taobao.detail.getdesc", "6.0", new Gson().toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Log.v("s", result.toString());
                        if (result != null && result.getData() != null) {
                            JSONObject obj = result.getData().getJSONObject("wdescContent");
                            if (obj != null) {
                                // Image URLs come from the "pages" array under "wdescContent"; the
                                // toggle text appears only when at least one URL was found, and a
                                // request error is shown as a toast.
                                List<String> imgList = TaoBaoAPIUtil.getImageUrl(obj.getJSONArray("pages"));
                                if (!CollectionUtil.isEmptyOrNull(imgList)) {
                                    tvGoodsImg.setVisibility(View.VISIBLE);
                                    TaoBaoAPIUtil.addImageViews(context, layoutImg, imgList);
                                }
                            }
                        }

                    }, throwable -> {
                        ToastUtils.showShort(throwable.getMessage());
                    });
        }
    }

    /**
     * An ALI user without an AlibcLogin session gets the authorization dialog in login mode with
     * an empty URL; otherwise the request is built from goodsDetails, with numbers turned into
     * strings, and the reply arrives in onPrivilegeUrResult.
     */
    void getPrivilegeUrl() {
        if (platform.equals("ALI") && !alibcLogin.isLogin()) {
            showAuthorization("", true);
        } else {
            mPresenter.getPrivilegeUrl(new BHSPrivilegeUrlRequestBody(getPersonInfo().invite_code,
                    goodsDetails.couponLink, goodsDetails.actualPrice + "", goodsDetails.commission + "",
                    goodsDetails.goodsId, goodsDetails.hasCoupon, goodsDetails.imageUrl, goodsDetails.originalPrice, goodsDetails.platform, goodsDetails.title));
        }
    }

    /**
     * Top-of-page state: transparent title and status bar with the ic_bhs_return back icon.
     */
    void setAlpha0() {
        btnLeft1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bhs_return));
        layoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        //状态栏背景色与标题栏保持一致
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(0, 255, 255, 255));
        }
    }

    /**
     * Resets the header to its top state right away, before the smooth scroll finishes.
     */
    void scrollTop() {
        ivTop.setVisibility(View.GONE);
        setAlpha0();
        tablayout.setAlpha(0);
        nsvContainer.smoothScrollTo(0, 0);
    }

    /**
     * Pixel offset where the details section counts as reached: the store block's top plus 60.
     */
    int getScrollY() {
        return layoutStore.getTop() + 60;
    }

    /**
     * Scrolled state: opaque white title and status bar, visible tabs and the ic_title_back icon.
     */
    void setAlphaFull() {
        btnLeft1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_title_back));
        tablayout.setAlpha(1.0f);
        layoutTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        //状态栏背景色与标题栏保持一致
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Without a cached URL it asks the presenter with startNow true, so setVipUrl calls back here
     * once the URL exists.
     */
    void startHomeVip() {
        if (TextUtils.isEmpty(startVipUrl)) {
            int vipType = BsnlCacheSDK.getIntBySP("tag_cacheuser_level");
            mPresenter.getVipUrl(true, vipType);
        } else {
            ArouterUtils.goToWebView(context, getString(R.string.home_upgrade), startVipUrl, false,
                    true, fromPage, true);
        }
    }

    /**
     * 0 asks the presenter to lock the goods (onSangiftGoodsLockResult then buys); 1 and 2 show a
     * dialog whose confirm button still buys and whose cancel does nothing. Other values do
     * nothing.
     */
    void showTip(int type) {
        switch (type) {
            case 0:
                mPresenter.sangiftGoodsLock(id);
                break;
            case 1:
                new CommonDialog(context, R.string.tip, R.string.bhs_zero_locked_tip, R.string.back, R.string.bhs_still_buy, 1, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        goBuy();
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                }).showDialog();
                break;
            case 2:
                new CommonDialog(context, R.string.tip, R.string.bhs_zero_purchased_tip, R.string.back, R.string.bhs_still_buy, 1, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        goBuy();
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * 商品详情已加载且 TaoBaoAPIUtil.OpenThirdAPP 对当前平台返回 true
     */
    private boolean isNoEmptyAndAuthorize() {
        if (goodsDetails == null) {
            return false;
        }
        return TaoBaoAPIUtil.OpenThirdAPP(this, platform);
    }

    @Override
    public void onIsAnchorOrSelected(Map<String, Object> map) {

    }

    @Override
    public void selectionGoodsAddOrRemove(boolean success) {

    }

    /**
     * The listener is attached only when the dialog is first created; later calls just pass new
     * parameters through setParameter before showing it.
     */
    private void showAuthorization(String authorizationUrl, Boolean isLogin) {
        if (purchaseAuthorizationDialog == null) {
            purchaseAuthorizationDialog = new PurchaseAuthorizationDialog(context);
            purchaseAuthorizationDialog.setOnClickListener(new PurchaseAuthorizationDialog.OnDialogClick() {
                @Override
                public void onConfirm(String url, boolean login) {
                    // Login mode opens the AlibcLogin page; otherwise the URL from the dialog
                    // opens in BHSAliAuthWebViewActivity.
                    if (login) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int loginResult, String openId, String userNick) {
                                Log.i("tag", "获取淘宝用户信息成功");
                                // After login with no URL the privilege request is sent again and
                                // isAutoAuthorization is set, so its reply can go straight to the
                                // auth page; with a URL the flow continues at the goods-record
                                // check. A failed login does nothing.
                                if (TextUtils.isEmpty(url)) {
                                    mPresenter.getPrivilegeUrl(new BHSPrivilegeUrlRequestBody(getPersonInfo().invite_code,
                                            goodsDetails.couponLink, goodsDetails.actualPrice + "", goodsDetails.commission + "",
                                            goodsDetails.goodsId, goodsDetails.hasCoupon, goodsDetails.imageUrl, goodsDetails.originalPrice, goodsDetails.platform, goodsDetails.title));
                                    isAutoAuthorization = true;
                                } else {
                                    mPresenter.sangiftGoodsRecord();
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
        purchaseAuthorizationDialog.setParameter(authorizationUrl, isLogin);
        purchaseAuthorizationDialog.show();
    }

    void openPDD(String url) {
        ArouterUtils.goBHSWebView(context, url, true, false, fromPage);
    }

    /**
     * Opens privilegeUrl.buyerUrl in the ALI app helper or, for PDD, in the in-app web view; other
     * platforms do nothing.
     */
    void goBuy() {
        switch (platform) {
            case "ALI":
                TaoBaoAPIUtil.openTaobao(this, privilegeUrl.buyerUrl);
                break;
            case "PDD":
                openPDD(privilegeUrl.buyerUrl);
                break;
        }
    }


    /**
     * Title saved by onResult for the long-press copy; null until then.
     */
    String goodsTitle;

    @Override
    public void onResult(boolean success, BHSGoods goodsDetails) {
        // Leaves the loading state first, then switches to the error view when the call failed or
        // returned no goods.
        loadService.showSuccess();
        if (!success || goodsDetails == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        this.goodsDetails = goodsDetails;
        // Starts the rule lookup for this price; onFullByPrice shows layoutRule when it succeeds.
        mPresenter.getFullByPrice(this.goodsDetails.actualPrice);
        List<String> list = new ArrayList<>();
        goodsTitle = goodsDetails.title;
        tvConfirm.setText(getString(R.string.bhs_buy_return, StringUtil.format2DecimalPrice(goodsDetails.actualPrice), StringUtil.format2DecimalPrice(goodsDetails.rebateAmount)));
        //淘宝和天猫单独处理
        switch (platform) {
            case "ALI":
                list.add(goodsDetails.shopType);
                tvName.setContentAndTag(goodsDetails.title, list);
                break;
            default:
                list.add(platform);
                tvName.setContentAndTag(goodsDetails.title, list);
                break;
        }
        // Member price is actualPrice minus rebateAmount: 29.90 and 10.00 give 19.90 before
        // formatting.
        tvVipPrice.setText(StringUtil.format2DecimalPrice(goodsDetails.actualPrice - goodsDetails.rebateAmount));
        tvSubPrice.setText(StringUtil.format2DecimalPrice1(goodsDetails.actualPrice));
        // Adds strike-through to the original price while keeping the view's other paint flags.
        tvSubPrice.setPaintFlags(tvSubPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(goodsDetails.monthSales)) {
            // Values already holding the str_wan text or a "+" are shown as they are; others must
            // parse as an Integer before conversion, and an empty value shows conversion of 0.
            if (goodsDetails.monthSales.contains(getString(R.string.str_wan)) || goodsDetails.monthSales.contains("+")) {
                tvSales.setText(getString(R.string.bhs_sales, goodsDetails.monthSales));
            } else {
                tvSales.setText(getString(R.string.bhs_sales, StringUtil.conversion(Integer.valueOf(goodsDetails.monthSales), 1)));
            }
        } else {
            tvSales.setText(getString(R.string.bhs_sales, StringUtil.conversion(0, 1)));
        }
        // hasCoupon 1 shows the coupon amount parsed from couponDiscount; any other value hides
        // the coupon block and the lock label.
        if (goodsDetails.hasCoupon == 1) {
            tvCouponPrice.setText(getString(R.string.bhs_zero_coupon_price, StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(Double.valueOf(goodsDetails.couponDiscount)))));
            // The description depends on shopType; a value matching none of the three labels
            // leaves tvCouponDesc unchanged.
            switch (goodsDetails.shopType) {
                case "拼多多":
                    tvCouponDesc.setText(getString(R.string.bhs_zero_coupon_pdd_desc, StringUtil.format2DecimalPrice(goodsDetails.actualPrice), StringUtil.format2DecimalPrice(goodsDetails.rebateAmount)));
                    break;
                case "TMALL":
                    tvCouponDesc.setText(getString(R.string.bhs_zero_coupon_tmall_desc, StringUtil.format2DecimalPrice(goodsDetails.actualPrice), StringUtil.format2DecimalPrice(goodsDetails.rebateAmount)));
                    break;
                case "TAOBAO":
                    tvCouponDesc.setText(getString(R.string.bhs_zero_coupon_taobao_desc, StringUtil.format2DecimalPrice(goodsDetails.actualPrice), StringUtil.format2DecimalPrice(goodsDetails.rebateAmount)));
                    break;
            }
        } else {
            layoutCoupon.setVisibility(View.GONE);
            tvLock.setVisibility(View.GONE);
        }

        // Comma-separated URLs become banner entries with only imageUrl set: "a.jpg,b.jpg" gives
        // two pages and a counter of "1/2".
        if (!TextUtils.isEmpty(goodsDetails.slideImageUrls)) {
            String[] strs = goodsDetails.slideImageUrls.split(",");
            bannList.clear();
            for (int i = 0; i < strs.length; i++) {
                BHSGoods bhsGoods = new BHSGoods();
                bhsGoods.imageUrl = strs[i];
                bannList.add(bhsGoods);
            }
            bannerAdapter.setDataSource(bannList);
            banner.refresh();
        }
        // Resets the counter to the first page; with no slide images it shows the count from the
        // adapter's current data.
        tvBannerNum.setText(1 + "/" + bannerAdapter.getCount());
    }

    @Override
    public void onPrivilegeUrResult(boolean success, BHSPrivilegeUrl result, String msg) {
        // Success stores the URL and continues to the goods-record check; a success with no result
        // ends the chain silently.
        if (success) {
            if (result == null) {
                return;
            }
            this.privilegeUrl = result;
            mPresenter.sangiftGoodsRecord();
        } else {
            // On ALI a failure message that is a URL is an authorization link: right after a
            // dialog login it opens directly, otherwise the dialog shows it without login mode.
            // Other failures become a toast.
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

    @Override
    public void onSangiftGoodsLockResult(boolean success, Object data, String msg) {
        if (success) {
            goBuy();
        }
    }

    @Override
    public void onSangiftGoodsRecord(boolean success, BHSGoods bhsGoods, String msg) {
        if (success && bhsGoods != null) {
            switch (bhsGoods.sanGiftRecordStatus) {
                case "LOCKING":
                    //显示弹窗,可继续购买
                    if (goodsDetails.goodsId.equals(bhsGoods.goodsId)) {
                        goBuy();
                    } else {
                        showTip(1);
                    }
                    break;
                case "PURCHASED":
                    showTip(2);
                    break;
            }
        } else {
            showTip(0);
        }
    }

    @Override
    public void setVipUrl(HomeVip data, String msg, boolean startNow) {
        if (data != null) {
            String id = HttpUtils.getValueByName(data.share_link, "id");
            startVipUrl = StringUtil.addUrlParam(data.vip_link, "BSNL_shareActId", id);
            if (startNow) {
                startHomeVip();
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFullByPrice(boolean success, BHSActivityFullGive data) {
        if (success && data != null) {
            layoutRule.setVisibility(View.VISIBLE);
            tvRule.setText(data.name);
            rule = data.rule;
        }
    }

    @Override
    protected void onDestroy() {
        if (descDisposable != null) {
            descDisposable.dispose();
        }
        super.onDestroy();
    }

}
