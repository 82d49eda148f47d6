/*
 * Runs a goods details screen in which a top fragment loads and shows the item, while this
 * activity drives the title bar, tabs, a full-screen banner viewer and the bottom buy bar. Intent
 * extras read in getIntent are handed to that fragment in initView. The fragment reports back
 * through this activity's callbacks: scroll offsets fade the title bar and pick the selected tab,
 * and banner taps open the full-screen overlay. When details reach setGoodsDetails, the bottom
 * buttons are chosen by a chain of checks on series type, the details flag, sales time, from_type
 * and status. Most bottom actions check login or fragment presence and then hand off to the top
 * fragment.
 */
package com.cynolor.app.store.ui.goods.view;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.AnimUtils;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.MutipleTouchViewPager;
import com.cynolor.app.base.widget.guideview.GuideviewUtils;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.box.utils.BoxCarAnimUtils;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.box.view.BoxBottomFragment;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.store.adapter.GoodsDetailsPagerAdapter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.MuteBus;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetails2Contract;
import com.cynolor.app.store.ui.goods.presenter.GoodsDetails2Presenter;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.ConfirmSubscriptionActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so it can be opened by path rather than by class.
 */
@Route(path = "/bixuan/bx_goods_detail2")
public class GoodsDetails2Activity extends BaseMVPActivity<GoodsDetails2Presenter> implements ICallBack, IGoodsDetails2Contract.View {

    /**
     * Back-to-top button, shown once scrolling passes the first tab's section and hidden again by
     * scrollTop.
     */
    @BindView(com.cynolor.app.R.id.iv_top)
    ImageView mIvTop;
    @BindView(com.cynolor.app.R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(com.cynolor.app.R.id.iv_share)
    ImageView mIvShare;
    //title
    @BindView(com.cynolor.app.R.id.layout_title)
    RelativeLayout mLayoutTitle;
    //bottom
    @BindView(com.cynolor.app.R.id.cl_bottom)
    View mBottomLayout;

    //视频
    @BindView(com.cynolor.app.R.id.parent)
    View mParent;
    /**
     * Gift box totals row, made visible only for the gift box from type when a gift id and gifts
     * are present.
     */
    @BindView(com.cynolor.app.R.id.layout_total)
    RelativeLayout mLayoutTotal;
    /**
     * The text views from here to mTvTotalNum are filled only by tatoaGiftBox.
     */
    @BindView(2131495688)
    TextView mTvTotalPrice;
    @BindView(2131495692)
    TextView mTvTotalVipPrice;
    @BindView(2131495687)
    TextView mTvTotalPage;
    @BindView(2131495686)
    TextView mTvTotalNum;
    /**
     * Save-image button, hidden while the overlay shows a video page because it saves the current
     * banner's url as a bitmap.
     */
    @BindView(2131495130)
    TextView mTvDown;

    //订阅购买库存
    @BindView(2131495256)
    TextView mTvInventory;
    /**
     * Subscribe and inventory buttons are only made visible for series_type 3.
     */
    @BindView(2131495602)
    TextView mTvSubscribe;

    @BindView(2131495547)
    TextView mTvService;
    @BindView(2131495558)
    TextView mTvShoppingCart;
    @BindView(2131494948)
    TextView mTvAddCart;
    @BindView(2131495035)
    TextView mTvBuy;
    @BindView(2131495532)
    TextView mTvSelect;

    /**
     * Regular buy row, hidden for series_type 4, whose buttons live in the box bottom fragment
     * instead.
     */
    @BindView(com.cynolor.app.R.id.layout_bottom_buy)
    View layout_bottom_buy;

    //顶部导航
    @BindView(2131494826)
    TabLayout mTablayout;

    /**
     * Overlay pager over the banner list; its adapter also owns the overlay video player.
     */
    @BindView(2131495840)
    MutipleTouchViewPager mVpBrowse;

    /**
     * Null until setGoodsDetails runs; click handlers guard it through isEmpty or explicit checks.
     */
    private GoodsDetails mGoodsDetails;
    /**
     * Wraps the top fragment's container; set in initListener and switched to success, loading or
     * error by the view callbacks.
     */
    private LoadService mLoadService;
    private GoodsDetailsPagerAdapter mPagerAdapter;

    /**
     * Index into banner_list, kept in step by onPageSelected and onBannerPosition so the save
     * button loads the right url.
     */
    private int mCurrentPosition;

    /**
     * Compared directly with goods.sys_time and multiplied by 1000 before formatting, so it is
     * kept in seconds; 0 when the extra is absent, which never counts as a future sale.
     */
    private long mSalesTime;
    /**
     * Sum of num times regionPrice over the gifts, rebuilt on every tatoaGiftBox call and compared
     * with the goods price in goBuy.
     */
    private float mTotalVipPrice;

    private String mBonusGiftId;
    private String mGoodsId;
    private String mActivityId;
    private int mGoodsType;
    private int mFromType;
    private int mPackType;
    /**
     * When true, the bottom bar shows only a disabled add-cart button with a notice text.
     */
    private boolean mIsDetials;
    private GoodsDetailsTop2Fragment mGoodsDetailsTopFragment;
    /**
     * Found in the layout in initView rather than created, and used only for series_type 4 goods.
     */
    private BoxBottomFragment fragment_box_bottom;

    /**
     * Both piece counts come from the intent and are written into goods on every setGoodsDetails
     * call, as well as passed to the top fragment.
     */
    private int first_piece;
    private int continue_piece;

    @Override
    protected GoodsDetails2Presenter createPresenter() {
        return new GoodsDetails2Presenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_goods_details1;
    }

    @Override
    protected void initData() {

    }

    /**
     * Defaults when an extra is absent: goods type 1, from type 1, pack type 2, sales time 0,
     * pieces 0. mTvBuy is touched here, so views must already be bound when this runs.
     */
    @Override
    protected void getIntent(Intent intent) {
        if (intent != null) {
            mBonusGiftId = intent.getStringExtra("BSNL_bonus_gift_id");
            mGoodsId = intent.getStringExtra("BSNL_goods_id");
            mActivityId = intent.getStringExtra("BSNL_activity_id");
            mGoodsType = intent.getIntExtra("BSNL_goods_type", 1);
            mFromType = intent.getIntExtra("BSNL_from_type", 1);
            mPackType = intent.getIntExtra("BSNL_pack_type", 2);
            mSalesTime = intent.getLongExtra("BSNL_sales_time", 0);
            // Region-user entries lose the buy button at once; setGoodsDetails later decides the
            // rest of the bar.
            if (mFromType == IType.FromType.TYPE_REGION_USER) {
                mTvBuy.setVisibility(View.GONE);
            }
            // fromPage and scFromPage are forwarded to the top fragment and to the analytics and
            // service calls below.
            fromPage = intent.getStringExtra("BSNL_from_page");
            scFromPage = intent.getStringExtra("BSNL_scfrom_page");

            first_piece = intent.getIntExtra("BSNL_first_piece", 0);
            continue_piece = intent.getIntExtra("BSNL_continue_piece", 0);
            mIsDetials = intent.getBooleanExtra("BSNL_is_detials", false);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initView() {
        super.initView();

        // Content root, later used as the layer for the add-to-cart fly animation.
        rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // These stay hidden until setGoodsDetails or setGoodsNormalStatus decides what the loaded
        // goods allow.
        mIvCollect.setVisibility(View.GONE);
        mIvShare.setVisibility(View.GONE);
        mTvShoppingCart.setVisibility(View.GONE);
        mTvAddCart.setVisibility(View.GONE);

        // This pager is not added to any layout here; onScrollChangeListener only switches its
        // current item between 0 and 1.
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), GoodsDetailsUtils.mTabTitles, mFragmentList));
        GoodsDetailsUtils.initTablayout(context, mTablayout, false, false);

        // Passing this activity as the callback is how scroll offsets, banner taps and load
        // results come back here.
        mGoodsDetailsTopFragment = GoodsDetailsTop2Fragment.newInstance(mBonusGiftId, mGoodsId, mActivityId, mGoodsType, mFromType, mPackType, this, firstSeat, mIsDetials);
        mGoodsDetailsTopFragment.setFromPage(fromPage, scFromPage);
        mGoodsDetailsTopFragment.setPiece(first_piece, continue_piece);
        // Added into the same container that initListener wraps with LoadSir, so loading and error
        // screens cover the fragment.
        getSupportFragmentManager().beginTransaction().add(com.cynolor.app.base.R.id.first, mGoodsDetailsTopFragment).commit();

        BsnlStatusBarUtil.addBarHeigh(this, mLayoutTitle);

        // The option is set on the shared video manager instance, so it applies to every player
        // that manager creates, not only the ones on this screen.
        final VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);

        // Tabs start fully transparent and fade in as onScrollChangeListener reports scrolling.
        mTablayout.setAlpha(0f);

        mPagerAdapter = new GoodsDetailsPagerAdapter(this);
        mVpBrowse.setAdapter(mPagerAdapter);
        mPagerAdapter.setZoom(false);

        // The same listener object is detached and reattached in onScrollChangeListener, so it is
        // held in a field.
        mTablayout.setOnTabSelectedListener(onTabSelectedListener);

        fragment_box_bottom = (BoxBottomFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_box_bottom);
    }

    @Override
    protected void initListener() {
        // Reload switches to the loading view and asks the top fragment to fetch again; the result
        // comes back through setGoodsDetails or error.
        mLoadService = LoadSir.getDefault().register(findViewById(R.id.first), new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                mGoodsDetailsTopFragment.getData();
            }
        });

        mVpBrowse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Updates the counter as two views, e.g. position 0 of 3 banners shows "1/" and "3".
            // On a video page the save button hides and the player's start button is clicked if
            // its state is 5; on an image page the button is clicked if its state is 2.
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTvSelect.setText((position + 1) + "/");
                mTvTotalPage.setText("" + mPagerAdapter.getCount());
                if (mGoodsDetails.goods.banner_list.get(position).media_type == IType.BannerType.VIDEO) {
                    mTvDown.setVisibility(View.GONE);
                    if (mPagerAdapter.getDetailPlayer() != null
                            && mPagerAdapter.getDetailPlayer().getCurrentState() == 5) {
                        if (mPagerAdapter.getDetailPlayer().getStartButton() != null) {
                            mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                        }
                    }
                } else {
                    mTvDown.setVisibility(View.VISIBLE);
                    if (mPagerAdapter.getDetailPlayer() != null
                            && mPagerAdapter.getDetailPlayer().getCurrentState() == 2) {
                        if (mPagerAdapter.getDetailPlayer().getStartButton() != null) {
                            mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Glide loads the bitmap asynchronously, so saving and the success toast happen only in
        // onResourceReady, after this click handler has returned.
        mTvDown.setOnClickListener(view -> {
            Glide.with(this).asBitmap().load(mGoodsDetails.goods.banner_list.get(mCurrentPosition).url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@android.support.annotation.NonNull Bitmap resource, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                    ImageUtils.save(GoodsDetails2Activity.this, resource);
                    ToastUtils.showShort(com.cynolor.app.base.R.string.save_succ);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // Tapping any banner inside the overlay closes the overlay.
        mPagerAdapter.setOnBannerClickListener(new GoodsDetailsPagerAdapter.OnBannerClickListener() {
            @Override
            public void position(int position, boolean isVideo) {
                hideParent();
            }
        });

        // One mute event updates both the overlay player and the top fragment's banner player, so
        // they share the same mute state; each is skipped when not yet created.
        Disposable disposable = RxBus.getDefault().toObservable(MuteBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(muteBus -> {
            if (mPagerAdapter != null && mPagerAdapter.getDetailPlayer() != null) {
                mPagerAdapter.getDetailPlayer().setMute(muteBus.isMute);
            }

            if (mGoodsDetailsTopFragment != null && mGoodsDetailsTopFragment.mAdapter != null
                    && mGoodsDetailsTopFragment.mAdapter.getDetailPlayer() != null) {

                mGoodsDetailsTopFragment.mAdapter.getDetailPlayer().setMute(muteBus.isMute);
            }
        });

        // Kept in the inherited disposables collection so the subscription can be disposed with
        // the activity.
        disposables.add(disposable);
        mIvTop.setOnClickListener(view -> {
            scrollTop();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
    }

    /**
     * Animates the overlay away and clicks the overlay player's start button when its state is 2,
     * so the overlay player is not left in that state after closing.
     */
    private void hideParent() {
        AnimUtils.setHideAnimation(mParent);
        if (mPagerAdapter.getDetailPlayer() != null && mPagerAdapter.getDetailPlayer().getCurrentState() == 2) {
            mPagerAdapter.getDetailPlayer().getStartButton().performClick();
        }
    }

    /**
     * Resets the title to transparent and hides tabs and the top button before scrolling, so the
     * bar matches a zero offset even before scroll callbacks arrive.
     */
    private void scrollTop() {
        mIvTop.setVisibility(View.GONE);
        setAlpha0();
        mTablayout.setAlpha(0f);
        if (mGoodsDetailsTopFragment != null) {
            mGoodsDetailsTopFragment.scrollTop();
        }
    }

    /**
     * Order matters: the piece counts and bookmark icon are applied before the null-goods return,
     * the banner data follows, and then one branch of the chain below picks the bottom buttons,
     * the first match winning.
     */
    @Override
    public void setGoodsDetails(GoodsDetails bean) {
        mLoadService.showSuccess();
        mGoodsDetails = bean;
        if (mGoodsDetails.goods != null) {
            mGoodsDetails.goods.first_piece = first_piece;
            mGoodsDetails.goods.continue_piece = continue_piece;
        }
        setBookmarkStatus(bean.is_bookmark);
        if (bean.goods == null) {
            return;
        }
        mPagerAdapter.setDataSource(bean.goods.banner_list);
        // Keeps every banner page alive, e.g. 4 banners give a limit of 3; ViewPager raises values
        // below 1 to 1.
        mVpBrowse.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
        // The save button is shown at load only when the first banner is an image.
        if (!CollectionUtil.isEmptyOrNull(bean.goods.banner_list) && bean.goods.banner_list.size() > 0
                && bean.goods.banner_list.get(0).media_type == IType.BannerType.IMAGE) {
            mTvDown.setVisibility(View.VISIBLE);
        }

        layout_bottom_buy.setVisibility(View.VISIBLE);

        // Series 4 goods hand buying to the box bottom fragment; add-to-cart is enabled there only
        // when upshelf equals 1.
        if (4 == bean.series_type) {// 积分商品

            layout_bottom_buy.setVisibility(View.GONE);

            // Further box details are requested from the presenter and arrive through
            // setBoxIntegralDetail.
            mPresenter.getHomeBoxDetails();

            if (mGoodsDetails != null && mGoodsDetails.goods != null) {
                fragment_box_bottom.setAddCartCart(mGoodsDetails.goods.upshelf == 1);
            }
            fragment_box_bottom.setListener(new BoxBottomFragment.Listener() {
                @Override
                public void onClickAddCar() {
                    onClickAddCarIntegral();
                }

                @Override
                public void onClickBuy() {
                    onBuyIntegral();
                }
            });
        } else if (mIsDetials) {

            // Details mode leaves one disabled add-cart button carrying the toast_show text and
            // hides every other action.
            mTvService.setVisibility(View.GONE);
            mTvShoppingCart.setVisibility(View.GONE);
            mTvBuy.setVisibility(View.GONE);
            mTvAddCart.setVisibility(View.VISIBLE);

            mTvAddCart.setEnabled(false);
            mTvAddCart.setBackgroundColor(getResources().getColor(R.color.btn_bg_unable));
            mTvAddCart.setText(getString(R.string.toast_show));
        } else if (mSalesTime > mGoodsDetails.goods.sys_time) {
            //未开始上架
            mTvBuy.setVisibility(View.GONE);
            // Sales time later than server time: buying is blocked and the button shows the start
            // time, e.g. 1700000000 seconds becomes 1700000000000 ms; today uses the hour
            // formatter, other days timestamp2MDHM.
            mTvAddCart.setBackgroundColor(getResources().getColor(R.color.colo_blue));
            mTvAddCart.setEnabled(false);
            if (TimeUtils.isToday(mSalesTime * 1000)) {
                mTvAddCart.setText(getString(R.string.today_buying, TimeUtils.timestamp2HourStr(mSalesTime * 1000)));
            } else {
                mTvAddCart.setText(getString(R.string.start_buying, TimeUtils.timestamp2MDHM(mSalesTime * 1000)));
            }
        } else if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_REGION_USER || mGoodsDetails.goods.from_type == IType.FromType.TYPE_LAN_MI) {
            //VIP專享商品
            PersonInfo personInfo = getPersonInfo();
            // Region-user goods check level 2 and lan-mi goods level 1. At or above that level the
            // add-cart button is disabled and shows toast_buy with the user's level name, or an
            // empty name without PersonInfo. Below it, region-user goods get an enabled add-cart
            // and lan-mi goods fall back to setGoodsNormalStatus.
            if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_REGION_USER) {
                //vip
                if (LoginSDK.getLevel() >= 2) {
                    //等级满足
                    mTvBuy.setVisibility(View.GONE);
                    mTvAddCart.setEnabled(false);
                    mTvAddCart.setBackgroundColor(getResources().getColor(R.color.btn_bg_unable));
                    if (personInfo != null) {
                        mTvAddCart.setText(getString(R.string.toast_buy, getString(personInfo.getLevelStrId())));
                    } else {
                        mTvAddCart.setText(getString(R.string.toast_buy, ""));
                    }
                } else {
                    //等级不满足
                    mTvBuy.setVisibility(View.GONE);
                    mTvAddCart.setEnabled(true);
                    mTvAddCart.setBackgroundColor(getResources().getColor(R.color.color_btn_black));
                    mTvAddCart.setText(getString(R.string.add_car));
                }
            } else {
                //svip

                if (LoginSDK.getLevel() >= 1) {
                    //等级满足
                    mTvBuy.setVisibility(View.GONE);
                    mTvAddCart.setEnabled(false);
                    mTvAddCart.setBackgroundColor(getResources().getColor(R.color.btn_bg_unable));
                    if (personInfo != null) {
                        mTvAddCart.setText(getString(R.string.toast_buy, getString(personInfo.getLevelStrId())));
                    } else {
                        mTvAddCart.setText(getString(R.string.toast_buy, ""));
                    }
                } else {
                    //等级不满足
                    setGoodsNormalStatus();
                }
            }
        } else if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_PRESELL) {
            //预售商品
            mTvShoppingCart.setVisibility(View.GONE);
            // Presell goods show one enabled button labelled pay_advance; clicks still go to
            // goAddCart because only the label and colour change.
            mTvBuy.setVisibility(View.GONE);
            mTvAddCart.setEnabled(true);
            mTvAddCart.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            mTvAddCart.setText(getString(R.string.pay_advance));
        } else {
            setGoodsNormalStatus();
        }

        // Gift box entries show totals instead of making the bottom bar visible here; other
        // entries make the bar visible.
        if (mFromType == IType.FromType.TYPE_BOX) {//红包礼盒专用
            if (!TextUtils.isEmpty(mBonusGiftId) && !CollectionUtil.isEmptyOrNull(bean.gifts)) {
                mLayoutTotal.setVisibility(View.VISIBLE);
                tatoaGiftBox(bean.gifts);
            }
        } else {
            findViewById(com.cynolor.app.base.R.id.cl_bottom).setVisibility(View.VISIBLE);
        }

        // Page-entry analytics fire on every call, including reruns from onChangeBuyStatus.
        CollectionAPI.Page.entryGoodsDetail(fromPage, "goods_detail", mGoodsDetails.goods);

        // 直播不显示收藏、购物车、加入购物车按钮
        if (LiveDataUtils.isLive()) {
            // Placed after the button chain so that in live mode these stay hidden whatever the
            // chain chose.
            mIvCollect.setVisibility(View.GONE);
            mTvShoppingCart.setVisibility(View.GONE);
            mTvAddCart.setVisibility(View.GONE);
        }

        // Series 3 goods replace add-cart and buy with inventory and subscribe. Any cloud box
        // permission shows both, with inventory enabled only when stock is above 0, plus a guide.
        // No permission shows a disabled subscribe button with a tip.
        if (mGoodsDetails.series_type == 3) {//云仓
            mBottomLayout.setVisibility(View.VISIBLE);
            mTvAddCart.setVisibility(View.GONE);
            mTvBuy.setVisibility(View.GONE);

            if (!CollectionUtil.isEmptyOrNull(BsnlCacheSDK.getCloudBoxPermissions())) {

                mTvInventory.setVisibility(View.VISIBLE);
                mTvSubscribe.setVisibility(View.VISIBLE);
                mTvInventory.setText(getString(R.string.delivery_stock, mGoodsDetails.goods.stock_number));

                if (mGoodsDetails.goods != null && mGoodsDetails.goods.stock_number > 0) {
                    mTvInventory.setEnabled(true);
                } else {
                    mTvInventory.setEnabled(false);
                }

                GuideviewUtils.showBoxDetailsGuideView(this, findViewById(R.id.guide));
            } else {
                mTvInventory.setVisibility(View.GONE);
                mTvSubscribe.setVisibility(View.VISIBLE);
                mTvSubscribe.setEnabled(false);
                mTvSubscribe.setBackgroundColor(getResources().getColor(R.color.btn_bg_unable));
                mTvSubscribe.setText(getString(R.string.tip_box_inconformity));
            }
        }
    }

    /**
     * Only gifts with num above 0 count. E.g. gifts (num 2, ordinary 10, region 8), (num 0) and
     * (num 1, ordinary 5, region 4) give kind 2, total 3, original price 25 and region price 20.
     */
    private void tatoaGiftBox(List<BoxGiftItem> giftList) {
        int kind = 0;
        int total = 0;
        float boxPrice = 0f;
        // Reset first so repeated calls from setOnBoxGiftNumChange do not add to the previous
        // total.
        mTotalVipPrice = 0f;// 区店价
        if (!CollectionUtil.isEmptyOrNull(giftList)) {
            for (BoxGiftItem item : giftList) {
                if (item.num > 0) {
                    kind++;
                    total += item.num;
                    boxPrice += item.num * item.ordinaryPrice;
                    mTotalVipPrice += item.num * item.regionPrice;
                }
            }
        }
        mTvTotalNum.setText(getString(R.string.box_gift_total_num, kind, total));
        mTvTotalPrice.setText(getString(R.string.box_gift_total_price, boxPrice));// 原价
        mTvTotalVipPrice.setText(getString(R.string.box_gift_total_vip_price, mTotalVipPrice));// 区店价;
    }

    /**
     * Maps status 0 to 5 onto the add-cart and buy buttons; any other status leaves them as they
     * are. Status 0 goes through setPermission, which also shows success and the bottom bar.
     */
    private void setGoodsNormalStatus() {
        switch (mGoodsDetails.goods.status) {
            case 0:
                setPermission(false, getString(R.string.box_gift_insufficient_level));
                break;
            case 1:
                mTvBuy.setVisibility(View.GONE);
                if (mTvAddCart.getVisibility() == View.GONE) {
                    mTvAddCart.setVisibility(View.VISIBLE);
                }
                mTvAddCart.setEnabled(false);
                mTvAddCart.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_colo_blue));
                mTvAddCart.setText(getString(com.cynolor.app.base.R.string.off_sale));
                break;
            // Status 2 hides buy and cart and leaves an enabled add-cart with the
            // advanced_add_cart text.
            case 2:
                mTvShoppingCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                mTvAddCart.setEnabled(true);
                mTvAddCart.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_black));
                mTvAddCart.setText(getString(com.cynolor.app.base.R.string.advanced_add_cart));
                break;
            // Status 3 is the only case that brings buy back, next to an enabled add-cart.
            case 3:
                if (mTvBuy.getVisibility() == View.GONE) {
                    mTvBuy.setVisibility(View.VISIBLE);
                }
                mTvAddCart.setEnabled(true);
                mTvAddCart.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_black));
                mTvAddCart.setText(getString(com.cynolor.app.base.R.string.add_car));
                break;
            case 4:
                mTvBuy.setVisibility(View.GONE);
                mTvAddCart.setEnabled(false);
                if (mTvAddCart.getVisibility() == View.GONE) {
                    mTvAddCart.setVisibility(View.VISIBLE);
                }
                mTvAddCart.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_bg_unable));
                mTvAddCart.setText(getString(com.cynolor.app.base.R.string.sold_out));
                break;
            case 5:
                mTvBuy.setVisibility(View.GONE);
                mTvAddCart.setEnabled(false);
                mTvAddCart.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_bg_unable));
                mTvAddCart.setText(getString(com.cynolor.app.base.R.string.sold_remove));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the error view over the fragment container and hides the bottom bar; reloading is
     * handled by the listener set in initListener.
     */
    @Override
    public void error(String error) {
        mLoadService.showCallback(ErrorCallback.class);
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the overlay on the tapped banner without a page animation, makes the title transparent
     * and sets the counter. For videos the start click is wrapped in a try, so a player that does
     * not exist yet only logs a stack trace.
     */
    @Override
    public void onBannerPosition(int position, boolean isVideo) {
        mCurrentPosition = position;
        AnimUtils.setShowAnimation(mParent);
        setAlpha0();
        mVpBrowse.setCurrentItem(position, false);
        mTvSelect.setText((position + 1) + "/");
        mTvTotalPage.setText("" + mPagerAdapter.getCount());
        runOnUiThread(() -> {
            if (isVideo) {
                try {
                    mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setBookmarkStatus(int is_bookmark) {
        // Only 0 and 1 change the icon; other values leave the current icon.
        switch (is_bookmark) {
            case 0:
                mIvCollect.setImageResource(com.cynolor.app.base.R.mipmap.ic_collection);
                break;
            case 1:
                mIvCollect.setImageResource(com.cynolor.app.base.R.mipmap.ic_collection_selected);
                break;
            default:
                break;
        }
    }

    /**
     * t is the fragment's vertical offset. Up to the title height the bar fades in, e.g. height
     * 200 and t 50 give scale 0.25 and alpha 63; beyond that it is fully white with light status
     * bar mode. The status bar colour is only set on Lollipop and later, where that call exists.
     */
    @Override
    public void onScrollChangeListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            setAlpha0();
            mTablayout.setAlpha(0f);
        } else if (t > 0 && t <= mLayoutTitle.getHeight()) {
            float scale = (float) t / mLayoutTitle.getHeight();
            int alpha = (int) (255 * scale);
            mLayoutTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            mTablayout.setAlpha(scale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.argb(alpha, 255, 255, 255));
            }
        } else {
            setAlphaFull();
        }

        // The threshold is the fragment's scroll height minus 1.8 title heights, e.g. 3000 and 100
        // give 2820.
        if (t >= getScrollY()) {
            mViewPager.setCurrentItem(1, false);
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setCurrentItem(0, false);
            mIvTop.setVisibility(View.GONE);
        }

        // With the two-title tab set, the split is section 1's offset; with the three-title set,
        // sections 1 and 2 split into three ranges; any other tab count maps to 0.
        int index = 2;
        if (mTablayout.getTabCount() == GoodsDetailsUtils.mTabTitles.length) {
            if (t < getScrollHeightByPosition(1)) {
                index = 0;
            } else {
                index = 1;
            }
        } else if (mTablayout.getTabCount() == GoodsDetailsUtils.mTabTitles3.length) {
            if (t < getScrollHeightByPosition(1)) {
                index = 0;
            } else if (t >= getScrollHeightByPosition(1) && t < getScrollHeightByPosition(2)) {
                index = 1;
            } else {
                index = 2;
            }
        } else {
            index = 0;
        }

        // Reselects only when the index changes, with the listener detached so select() does not
        // call onTabSelected and scroll the fragment back.
        if (currentTabIndex != index) {
            currentTabIndex = index;
            currentTabIndex = currentTabIndex > mTablayout.getTabCount() ? mTablayout.getTabCount() - 1 : currentTabIndex;
            mTablayout.setOnTabSelectedListener(null);
            mTablayout.getTabAt(currentTabIndex).select();
            mTablayout.setOnTabSelectedListener(onTabSelectedListener);
        }

        // Runs last, so this visibility overrides the one set by the threshold check above.
        if (index > 0) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
    }

    /**
     * Last tab index chosen from the scroll offset, starting at tab 0.
     */
    int currentTabIndex = 0;

    /**
     * Returns 0 before the top fragment exists, so every non-negative offset then passes the check
     * in onScrollChangeListener.
     */
    private int getScrollY() {
        if (mGoodsDetailsTopFragment != null) {
            return (int) (mGoodsDetailsTopFragment.getScrollViewHeigh() - (mLayoutTitle.getHeight() * 1.8));
        }
        return 0;
    }

    /**
     * Back first closes the overlay; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mParent.getVisibility() == View.VISIBLE) {
            hideParent();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * isEmpty also sends a logged-out user to login. The fragment gets 0 when is_bookmark is 0 and
     * 1 otherwise, and analytics get true when it is 0.
     */
    @OnClick(2131493481)
    public void goCollect() {
        if (isEmpty()) {
            return;
        }
        if (mGoodsDetails.is_bookmark == 0) {
            mGoodsDetailsTopFragment.setBookmarksAdd(0);
        } else {
            mGoodsDetailsTopFragment.setBookmarksAdd(1);
        }
        BXSensorsDataSDK.Page.onGoodsCollectionRount(scFromPage, mGoodsDetails.goods, mGoodsDetails.is_bookmark == 0);
    }

    @OnClick(2131493612)
    public void goShare() {
        if (!isEmpty()) {
            showShareDialog();
        }
    }

    @OnClick(2131495547)
    public void goService() {
        if (isEmpty()) {
            return;
        }
        if (mGoodsDetails != null) {
            SobotSDK.openBoxDetails(context, mGoodsDetails, mFromType, fromPage, scFromPage);
        }
    }

    @OnClick(2131495558)
    public void goShoppingCart() {
        if (isEmpty()) {
            return;
        }
        startActivity(ShoppingCartActivity.class);
    }

    @OnClick(2131494098)
    public void finishParent() {
        hideParent();
    }

    @OnClick(2131494948)
    public void goAddCart() {
        if (!isExitFragment()) {
            return;
        }
        mGoodsDetailsTopFragment.goAddCart();
    }

    /**
     * With a gift id, buying is blocked while the region total is under the goods price, e.g. a
     * total of 20 against a price of 30 shows a tip with 30. Without a gift id there is no price
     * check.
     */
    @OnClick(2131495035)
    public void goBuy() {
        if (!isExitFragment()) {
            return;
        }
        //判断价格是否满足区店
        if (!TextUtils.isEmpty(mBonusGiftId) && mGoodsDetails != null && mGoodsDetails.goods != null && mTotalVipPrice < mGoodsDetails.goods.price) {
            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.box_gift_dissatisfy_price_tip, mGoodsDetails.goods.price));
            return;
        }
        mGoodsDetailsTopFragment.goBuy(0);
        CollectionAPI.Click.onBuy(fromPage, "goods_detail", "settlement_detail", mGoodsDetails.goods);
    }

    /**
     * Permission 2 lets the fragment buy in mode 1. Otherwise the quantity and sku from the
     * fragment are written into goods, which is posted as a sticky event so
     * ConfirmSubscriptionActivity can still receive it after it starts and subscribes.
     */
    @OnClick(2131495602)
    public void goSubscribe() {
        if (!isExitFragment()) {
            return;
        }
        if (BsnlCacheSDK.getCloudBoxPermissions().contains(2)) {
            mGoodsDetailsTopFragment.goBuy(1);
        } else {
            mGoodsDetails.goods.num = mGoodsDetailsTopFragment.getQuantity();
            mGoodsDetails.goods.sku_code = mGoodsDetailsTopFragment.getSkuCode();
            RxBus.getDefault().postSticky(mGoodsDetails.goods);
            ConfirmSubscriptionActivity.start(this);
        }
    }

    @OnClick(2131495256)
    public void goInventory() {
        if (!isExitFragment()) {
            return;
        }
        mGoodsDetailsTopFragment.goInventory();
    }

    /**
     * The invite code is written back into share.url before the dialog is built, so the dialog and
     * later opens see the changed url.
     */
    private void showShareDialog() {
        if (mGoodsDetails != null && mGoodsDetails.share != null) {
            PersonInfo personInfo = getPersonInfo();
            if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {
                mGoodsDetails.share.url = StringUtil.addInviteCode(mGoodsDetails.share.url, personInfo.invite_code);
            }
            ShareDialog.Builder(this)
                    .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                    .setLayoutData(mGoodsDetails.share)
                    .setShareButtonListener(new ShareButtonListener() {
                        @Override
                        public void onClick(@ShareType int shareType, String url) {
                            // Only share types -1 and -2 are reported to analytics; other types
                            // are not tracked.
                            switch (shareType) {
                                case -1:

                                    BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage, mGoodsDetails.goods, BXSensorsDataSDK.Valus.ShareWay.WECHAT);

                                    break;
                                case -2:
                                    BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage, mGoodsDetails.goods, BXSensorsDataSDK.Valus.ShareWay.TIMELINE);

                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Has a side effect: when logged out it opens login and returns true. Otherwise it returns
     * true only when details or goods are not loaded.
     */
    private boolean isEmpty() {
        if (!isLogin()) {
            ArouterUtils.goToLogin(this);
            return true;
        }
        return mGoodsDetails == null || mGoodsDetails.goods == null;
    }

    /**
     * Transparent title and status bar with dark status bar mode, the state for an offset at or
     * above zero before the title fades in.
     */
    private void setAlpha0() {
        mLayoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.argb(0, 255, 255, 255));
        }
        StatusBarUtil.setDarkMode(this);
    }

    private void setAlphaFull() {
        mTablayout.setAlpha(1f);
        mLayoutTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.argb(255, 255, 255, 255));
        }
        StatusBarUtil.setLightMode(this);
    }

    /**
     * A false result disables add-cart with the insufficient-level text and hides buy; a true
     * result only shows success and the bottom bar.
     */
    @Override
    public void setPermission(boolean result, String message) {
        mLoadService.showSuccess();
        mBottomLayout.setVisibility(View.VISIBLE);
        if (!result) {
            if (mTvAddCart.getVisibility() == View.GONE) {
                mTvAddCart.setVisibility(View.VISIBLE);
            }
            mTvBuy.setVisibility(View.GONE);
            mTvAddCart.setEnabled(false);
            mTvAddCart.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
            mTvAddCart.setText(getString(R.string.box_gift_insufficient_level));
        }
    }

    @Override
    public void setOnBoxGiftNumChange() {
        // Recomputes from mGoodsDetails.gifts, so changes to num on those same item objects show
        // up in the totals.
        tatoaGiftBox(mGoodsDetails.gifts);
    }

    @Override
    public void ShowShorturl(String shorturl) {

    }

    @Override
    public void getCartNum(int number) {

    }

    /**
     * Status 3 goods that are not on sale get a disabled buy button. Every other case re-enables
     * buy and reruns setGoodsDetails, which reapplies the whole bottom bar and fires page
     * analytics again.
     */
    @Override
    public void onChangeBuyStatus(boolean isSale, String key) {
        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return;
        }
        if (mGoodsDetails.goods.status == 3 && !isSale) {
            changeBuyButton(false, mGoodsDetails.goods.from_type);
        } else {
            changeBuyButton(true, mGoodsDetails.goods.from_type);
            mTvBuy.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_common));
            mTvBuy.setEnabled(true);
            setGoodsDetails(mGoodsDetails);
        }
    }

    /**
     * Does nothing while buy is hidden; a true value leaves the button unchanged here.
     */
    private void changeBuyButton(boolean isSale, int fromType) {
        if (mTvBuy.getVisibility() == View.GONE) {
            return;
        }
        if (!isSale) {
            mTvBuy.setEnabled(false);
            mTvBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
        }
    }

    @Override
    public void showMiniCodeUrl(String url) {

    }

    @Override
    public void onSetGoodsEvaluateList(boolean hasEvaluate, boolean hasEvaluateList) {
        // Rebuilding the tabs changes getTabCount(), which decides the section mapping in
        // onScrollChangeListener.
        GoodsDetailsUtils.initTablayout(context, mTablayout, hasEvaluate, hasEvaluateList);
    }

    /**
     * Section offset minus the title height, so a section stops just below the bar, e.g. 1200 and
     * 150 give 1050; position 0 always gives minus the title height.
     */
    private int getScrollHeightByPosition(int position) {
        int height = 0;
        if (position != 0) {
            height = mGoodsDetailsTopFragment.getScrollHeightByPosition(position);
        }
        return height - mLayoutTitle.getHeight();
    }

    /**
     * Content root used as the overlay layer for the add-to-cart animation.
     */
    private ViewGroup rootView;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPager;

    /**
     * Tab 0 goes through scrollTop so the bar resets; other tabs scroll the fragment to that
     * section's offset.
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (position == 0) {
                scrollTop();
            } else {
                if (mGoodsDetailsTopFragment != null) {
                    mGoodsDetailsTopFragment.scrollToY(getScrollHeightByPosition(position));
                }
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Add-cart, buy, subscribe and inventory all hand off to the top fragment, so each returns
     * early while it is null.
     */
    private boolean isExitFragment() {
        return mGoodsDetailsTopFragment != null;
    }

    @Override
    public void setBoxIntegralDetail() {
        // Only the box bottom fragment is updated here; it is used only for series_type 4 goods.
        fragment_box_bottom.setDetail(1);
    }

    /**
     * 积分商品 添加到购物车
     */
    private void onClickAddCarIntegral() {

        // Nothing happens until details and goods are loaded.
        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return;
        }

        // Stops before any animation when the box already holds the limited number of goods.
        if (BoxCarUtils.limitCount(mGoodsDetails.goods.box_id)) {
            ToastUtils.showShort("最多添加" + BoxCarUtils.limitGoodsCount + "个商品");
            return;
        }

        // Without the fragment's banner there is nothing to animate from, and then no goods are
        // added at all.
        if (mGoodsDetailsTopFragment != null && mGoodsDetailsTopFragment.mBanner != null) {

            UltraViewPager mBanner = mGoodsDetailsTopFragment.mBanner;

            if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.banner_list)) {
                return;
            }

            // The url stays null if the banner's current index is outside banner_list; the
            // animation still runs.
            String url = null;
            try {
                url = mGoodsDetails.goods.banner_list.get(mGoodsDetailsTopFragment.mBanner.getCurrentItem()).url;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The goods are added only when the fly animation ends, so a cancelled animation may
            // add nothing.
            BoxCarAnimUtils.addCart(this, rootView, fragment_box_bottom.layout_shopping_car, mBanner, url, new BoxCarAnimUtils.OnAnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    ToastUtils.showShort("添加成功，在购物包等亲~");
                    // Going through the string form keeps the printed digits, e.g. a float 19.9
                    // becomes 19.9 rather than 19.899999618530273.
                    BoxCarUtils.addBoxGoods(mGoodsDetails.goods.box_id, mGoodsDetails.goods.package_id,
                            mGoodsDetails.goods.goods_sku_id, Double.parseDouble(String.valueOf(mGoodsDetails.goods.price)), 11);
                }
            });
        }
    }


    /**
     * 光立即购买
     */
    private void onBuyIntegral() {
        // Passes the loaded goods fields straight to the order screen, with no null check on
        // mGoodsDetails here.
        BoxCarUtils.startOrderDetail(mGoodsDetails.goods.box_id, mGoodsDetails.goods.goods_type, mGoodsDetails.goods.goods_sku_id, mGoodsDetails.goods.pack_type, mGoodsDetails.goods.from_type, mGoodsDetails.goods.pack_list, mGoodsDetails.goods.price);
    }
}
