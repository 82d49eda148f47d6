/*
 * Shows the detail screen for one goods item. It reads the launch extras, hosts a
 * GoodsDetailsTopFragment that loads the data and reports back through the ICallBack methods, and
 * turns each reported GoodsDetails into the bottom buy bar, cart badge, share button and tab
 * strip. setGoodsDetails is the hub: it resolves the sales time, may start a countdown that posts
 * a GoodsDetailsBus when it completes, and picks button states from status and from type;
 * buttonStatusInit and the live check then override them, in that order. Scroll events from the
 * fragment fade in the title bar and keep the tabs in step, and tapping a banner opens a
 * full-screen browse pager over the page. Sharing first fetches a short link, plus a mini code for
 * type 4 goods, through the fragment, then builds the share dialog from the image banners.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.MutipleTouchViewPager;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.annotation.share.BsnlShareType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.collect.bsnl.CollectionAPI;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.store.adapter.GoodsDetailsPagerAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.GoodsDetailsBus;
import com.cynolor.app.store.entity.rxbus.MuteBus;
import com.cynolor.app.store.ui.fullpresent.view.FullPresentBagActivity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情
 */

@Route(path = "/bixuan/bx_goods_detail")
public class GoodsDetailsActivity extends BaseMVPActivity implements ICallBack {
    @BindView(com.cynolor.app.R.id.layout_shopping_cart)
    public View mShoppingCart;
    @BindView(2131495840)
    MutipleTouchViewPager mVpBrowse;
    @BindView(2131494826)
    TabLayout mTablayout;
    @BindView(2131495525)
    TextView mTvSavePrice;
    @BindView(2131495035)
    TextView mTvBuy;
    @BindView(2131495033)
    TextView tvBtnLeft;
    @BindView(2131495034)
    TextView tvBtnLeft2;
    @BindView(2131495036)
    TextView mTvBuyDesc;
    @BindView(com.cynolor.app.R.id.layout_buy)
    LinearLayout mLayoutBuy;
    @BindView(2131495547)
    TextView mTvService;
    @BindView(2131495558)
    TextView tv_shopping_cart;
    @BindView(com.cynolor.app.R.id.layout_btn_left)
    LinearLayout mLayoutBtnLeft;
    @BindView(com.cynolor.app.R.id.layout_title)
    View mLayoutTitle;
    /**
     * Adapter of the full-screen browse pager. Its detail player is the one this class pauses,
     * resumes, mutes and starts.
     */
    private GoodsDetailsPagerAdapter mPagerAdapter;
    @BindView(2131495532)
    TextView mTvSelect;

    @BindView(2131495687)
    TextView mTvTotalPage;

    @BindView(com.cynolor.app.R.id.parent)
    View mParent;
    @BindView(2131495130)
    TextView mTvDown;
    @BindView(2131495050)
    TextView mTvCartNum;

    @BindView(com.cynolor.app.R.id.layout_cart_num)
    View layout_cart_num;
    @BindView(com.cynolor.app.R.id.iv_share)
    View ivShare;
    @BindView(com.cynolor.app.R.id.iv_top)
    ImageView mIvTop;
    /**
     * Launch values read in getIntent and passed unchanged to the fragment in initView.
     * setGoodsDetails later overwrites mFromType with the server's from_type, so buttonStatusInit
     * and the click handlers check the server value.
     */
    private String mGoodsId;
    private int mGoodsType;
    private String mActivityId;
    private int mFromType;
    private int mPackType;
    /**
     * Latest details from the fragment. It is null until the first setGoodsDetails and again after
     * onDestroy, which is why the click handlers call isEmpty first.
     */
    private GoodsDetails mGoodsDetails;
    private GoodsDetailsTopFragment mGoodsDetailsTopFragment;
    /**
     * Sales time in seconds; the code multiplies it by 1000 before handing it to TimeUtils. A
     * value of 0 from the intent means unset, and setGoodsDetails replaces it with the server
     * value.
     */
    private long mSalesTime;
    private long mEndTime;
    /**
     * Lets the enter-detail analytics event fire once, because setGoodsDetails runs again from
     * onChangeBuyStatus.
     */
    private boolean isFirst = true;

    /**
     * Countdown to the sales time. It is disposed before a new one starts and in onDestroy, so a
     * replaced or orphaned timer does not post its bus event.
     */
    private Disposable mSaleDisposable;
    /**
     * Index of the banner shown in the browse pager. Page selection and onBannerPosition set it,
     * and the download button reads it.
     */
    private int mCurrentPosition;
    /**
     * Tab taps scroll the fragment. Tab 0 resets to the top, which also clears the title fade;
     * other tabs scroll to that section's offset minus the title height. onScrollChangeListener
     * detaches this listener while it selects tabs itself, so a tab change caused by scrolling
     * does not scroll the page again.
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (position == 0) {
                scrollTop();
            } else {
                if (mGoodsDetailsTopFragment != null) {
                    int scroll_hegiht = getScrollHeightByPosition(position);
                    mGoodsDetailsTopFragment.scrollToY(scroll_hegiht);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private String mGroupBuyingId;
    /**
     * Short share link returned through ShowShorturl. Once it is set, getShorturl opens the dialog
     * straight away instead of asking the fragment again.
     */
    private String copyUrl;

    /**
     * @param context
     * @param goodsId       商品id
     * @param groupBuyingId 拼团商品id
     * @param fromType      商品类型
     * @param goodsType     1:正常商品 2：组合商品
     * @param fromPage      列表页传入埋点
     * @param scFromPage    列表页传入埋点
     */
    public static void startSelf(Context context, String goodsId, String groupBuyingId, int fromType, int goodsType,
                                 String fromPage, String scFromPage) {
        // isFastDoubleClick drops a repeated tap, so two detail screens are not stacked.
        if (!isFastDoubleClick()) {
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            intent.putExtra("BSNL_goods_id", goodsId);
            intent.putExtra("BSNL_group_buying_id", groupBuyingId);
            intent.putExtra("BSNL_from_type", fromType);
            intent.putExtra("BSNL_goods_type", goodsType);
            intent.putExtra("BSNL_from_page", fromPage);
            intent.putExtra("BSNL_scfrom_page", scFromPage);
            context.startActivity(intent);
        }
    }


    /**
     * Opens the details of an activity item, carrying the activity id, pack type and sales time
     * that getIntent reads.
     *
     * @param goodsType 1:正常商品 2：组合商品
     * @param salesTime 开售时间; 0 means the server value is used
     */
    public static void startSelf(Context context, String goodsId, String activityId, int goodsType, int fromType,
                                 int packType, long salesTime, String fromPage) {
        startSelf(context, goodsId, activityId, goodsType, fromType, packType, salesTime, fromPage, null);
    }

    /**
     * Full form of the activity-item launcher; the eight-argument overload passes a null
     * scFromPage.
     */
    public static void startSelf(Context context, String goodsId, String activityId, int goodsType, int fromType,
                                 int packType, long salesTime, String fromPage, String scFromPage) {
        if (!isFastDoubleClick()) {
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            intent.putExtra("BSNL_goods_id", goodsId);
            intent.putExtra("BSNL_activity_id", activityId);
            intent.putExtra("BSNL_goods_type", goodsType);
            intent.putExtra("BSNL_from_type", fromType);
            intent.putExtra("BSNL_pack_type", packType);
            intent.putExtra("BSNL_sales_time", salesTime);
            intent.putExtra("BSNL_from_page", fromPage);
            intent.putExtra("BSNL_scfrom_page", scFromPage);
            context.startActivity(intent);
        }
    }

    /**
     * No presenter is used: loading is driven by the top fragment, whose initData the reload
     * listener calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Missing extras fall back to goods type 1, from type 1, pack type 2 and times of 0. The
        // group-buy launcher puts no activity id, pack type or sales time, so those take these
        // defaults.
        mGoodsId = intent.getStringExtra("BSNL_goods_id");
        mActivityId = intent.getStringExtra("BSNL_activity_id");
        mGoodsType = intent.getIntExtra("BSNL_goods_type", 1);
        mFromType = intent.getIntExtra("BSNL_from_type", 1);
        mPackType = intent.getIntExtra("BSNL_pack_type", 2);
        mSalesTime = intent.getLongExtra("BSNL_sales_time", 0);
        mEndTime = intent.getLongExtra("BSNL_end_time", 0);

        // This touches mLayoutBuy, so it relies on the views being bound before getIntent runs.
        // Region-user launches start with the buy area hidden.
        if (mFromType == IType.FromType.TYPE_REGION_USER) {
            mLayoutBuy.setVisibility(View.GONE);
        }

        fromPage = intent.getStringExtra("BSNL_from_page");
        scFromPage = intent.getStringExtra("BSNL_scfrom_page");
        firstSeat = intent.getStringExtra("BSNL_firstseat");
        mGroupBuyingId = intent.getStringExtra("BSNL_group_buying_id");
    }

    /**
     * Empty because the fragment does the loading.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment receives every launch value so it can load the goods itself; its results
        // come back through the listener set below. commit is asynchronous, so setting the
        // listener right after it still happens before the fragment's lifecycle callbacks run.
        mGoodsDetailsTopFragment = GoodsDetailsTopFragment.newInstance(mGoodsId, mActivityId, mGoodsType, mFromType, mPackType, mSalesTime, mEndTime, mGroupBuyingId);
        mGoodsDetailsTopFragment.setFromPage(fromPage, scFromPage, firstSeat);
        getSupportFragmentManager().beginTransaction().add(R.id.first, mGoodsDetailsTopFragment).commit();
        mGoodsDetailsTopFragment.setReceiveGoodsDetailListener(this);
        BsnlStatusBarUtil.addBarHeigh(this, mLayoutTitle);
        mTablayout.setAlpha(0);//默认透明
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);//视频开启关键帧
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        // Browse pager for the full-screen banner viewer, with zoom off. Its data arrives later
        // from setGoodsDetails.
        mPagerAdapter = new GoodsDetailsPagerAdapter(this);
        mVpBrowse.setAdapter(mPagerAdapter);
        mPagerAdapter.setZoom(false);
        mTablayout.setOnTabSelectedListener(onTabSelectedListener);
        mVpBrowse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTvSelect.setText(position + 1 + "/");
                mTvTotalPage.setText(mPagerAdapter.getCount() + "");
                if (mGoodsDetails.goods.banner_list.get(position).media_type == IType.BannerType.VIDEO) {//视频
                    if (mTvDown != null)
                        mTvDown.setVisibility(View.GONE);
                    // 暂停状态时继续播放
                    if (mPagerAdapter.getDetailPlayer() != null && mPagerAdapter.getDetailPlayer().getCurrentState() == 5
                            && mPagerAdapter.getDetailPlayer().getStartButton() != null) {
                        mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                    }
                } else {//图片
                    if (mTvDown != null)
                        mTvDown.setVisibility(View.VISIBLE);
                    // 播放中则暂停
                    if (mPagerAdapter.getDetailPlayer() != null && mPagerAdapter.getDetailPlayer().getCurrentState() == 2
                            && mPagerAdapter.getDetailPlayer().getStartButton() != null) {
                        mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Hides the back-to-top button, makes the title and tabs transparent and asks the fragment to
     * scroll to the start. Tab 0 and mIvTop both use it.
     */
    public void scrollTop() {
        mIvTop.setVisibility(View.GONE);
        setAlpha0();
        mTablayout.setAlpha(0);
        if (mGoodsDetailsTopFragment != null) {
            mGoodsDetailsTopFragment.scrollTop();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initListener() {
        // Registers the loading and empty overlay on the fragment container. A reload shows the
        // loading state and reloads the fragment, and the result ends in setGoodsDetails (success)
        // or error (empty).
        loadService = LoadSir.getDefault().register(findViewById(R.id.first), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mGoodsDetailsTopFragment.initData();
            }
        });

        // Downloads the banner at mCurrentPosition as a bitmap with Glide, saves it through
        // ImageUtils and shows a toast. The button is visible only on image banners.
        mTvDown.setOnClickListener(view -> {
            Glide.with(GoodsDetailsActivity.this)
                    .asBitmap()
                    .load(mGoodsDetails.goods.banner_list.get(mCurrentPosition).url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            ImageUtils.save(GoodsDetailsActivity.this, bitmap);
                            ToastUtils.showShort(R.string.save_material_tip);
                        }
                    });


        });
        // Tapping a banner inside the full-screen viewer closes the viewer.
        mPagerAdapter.setOnBannerClickListener(new GoodsDetailsPagerAdapter.OnBannerClickListener() {
            @Override
            public void position(int position, boolean isScale) {
                hideParent();
            }
        });


        // Mute changes posted on the bus go to both video players: the full-screen pager's and the
        // one in the fragment's banner adapter. Each is null-checked because either may not exist
        // yet.
        Disposable disposable = RxBus.getDefault().toObservable(MuteBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(muteBus -> {
            if (mPagerAdapter != null && mPagerAdapter.getDetailPlayer() != null) {
                mPagerAdapter.getDetailPlayer().setMute(muteBus.isMute);
            }

            if (mGoodsDetailsTopFragment != null && mGoodsDetailsTopFragment.mAdapter != null && mGoodsDetailsTopFragment.mAdapter.getDetailPlayer() != null) {
                mGoodsDetailsTopFragment.mAdapter.getDetailPlayer().setMute(muteBus.isMute);
            }
        });
        disposables.add(disposable);

        mIvTop.setOnClickListener(v -> {
            scrollTop();
        });
    }

    /**
     * Closes the full-screen viewer with the hide animation, pauses its video if it is playing,
     * and switches the status bar to light mode.
     */
    private void hideParent() {
        AnimUtils.setHideAnimation(mParent);
        // 播放中则暂停
        if (mPagerAdapter.getDetailPlayer() != null && mPagerAdapter.getDetailPlayer().getCurrentState() == 2
                && mPagerAdapter.getDetailPlayer().getStartButton() != null) {
            mPagerAdapter.getDetailPlayer().getStartButton().performClick();
        }
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Receives each load of details from the fragment and rebuilds the bottom bar from scratch. It
     * can run several times, for example again from onChangeBuyStatus.
     */
    @Override
    public void setGoodsDetails(GoodsDetails goodsDetails) {
        loadService.showSuccess();
        if (isFirst) {
            if (goodsDetails != null && goodsDetails.goods != null) {
                Goods g = goodsDetails.goods;
                // Type 1 goods are tracked with commodity keys and the title; any other type uses
                // suit keys and the name.
                if (g.type == 1) {
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.enter.commodityDetail")
                            .appendExtraKey(g.goods_id)
                            .appendExtraProperties("commodity_id", g.goods_id)
                            .appendExtraProperties("commodity_name", g.title)
                            .appendExtraProperties("pack_type", g.pack_type)
                            .appendExtraProperties("activity_id", g.activity_id)
                            .appendExtraProperties("from_type", g.from_type)
                            .track();
                } else {
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.enter.commodityDetail")
                            .appendExtraKey(g.goods_id)
                            .appendExtraProperties("suit_id", g.goods_id)
                            .appendExtraProperties("suit_name", g.name)
                            .appendExtraProperties("pack_type", g.pack_type)
                            .appendExtraProperties("activity_id", g.activity_id)
                            .appendExtraProperties("from_type", g.from_type)
                            .track();
                }
            }
            isFirst = false;
        }

        // Resets the pieces that later branches change (group-buy labels, save price, cart, left
        // button style), so a repeat call does not keep the previous state.
        tvBtnLeft2.setVisibility(View.GONE);
        mTvSavePrice.setVisibility(View.GONE);
        mTvBuyDesc.setVisibility(View.GONE);
        mShoppingCart.setVisibility(View.VISIBLE);
        mLayoutBtnLeft.setBackground(getResources().getDrawable(R.drawable.btn_black_stroke));
        tvBtnLeft.setTextColor(getResources().getColor(R.color.black));
        mGoodsDetails = goodsDetails;
        // From here on mFromType follows the server rather than the launch extra.
        mFromType = goodsDetails.goods.from_type;
        mPagerAdapter.setDataSource(goodsDetails.goods.banner_list);
        // Keeps every banner page alive; 4 banners give a limit of 3. With one banner or none the
        // value is below 1, and ViewPager falls back to its default of 1.
        mVpBrowse.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
        // The download button starts visible only when the first banner is an image, matching the
        // page the pager opens on.
        if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.banner_list))
            if (goodsDetails.goods.banner_list.size() > 0)
                if (goodsDetails.goods.banner_list.get(0).media_type == IType.BannerType.IMAGE) {
                    mTvDown.setVisibility(View.VISIBLE);
                }
        // A sales time of 0 means none came with the intent, so the server value is used. Intent
        // values like BSNL_sales_time are only read if the caller put them (the activity-item startSelf does).
        if (mSalesTime == 0) {
            mSalesTime = goodsDetails.goods.sales_time;
        }

        // An intent sales time that has already passed is replaced while the server's is still
        // ahead. For example, intent 900, sys_time 1000 and server 1200 give 1200.
        if (mSalesTime < goodsDetails.goods.sys_time && goodsDetails.goods.sales_time > goodsDetails.goods.sys_time) {
            mSalesTime = goodsDetails.goods.sales_time;
        }


        if (mSalesTime > goodsDetails.goods.sys_time) {   //判断开售时间(没到时间)
            // 按距开售的秒数倒计时
            if (mSaleDisposable != null) {
                mSaleDisposable.dispose();
            }
            // Emits one tick per second for the remaining seconds, starting at once; 1200 minus
            // 1000 gives 200 ticks. The ticks do nothing; only completion matters, and it posts
            // GoodsDetailsBus(true).
            mSaleDisposable = Flowable.intervalRange(0, (mSalesTime - goodsDetails.goods.sys_time), 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(current -> {
                    }).doOnComplete(() -> {
                        //更新商品状态
                        RxBus.getDefault().post(new GoodsDetailsBus(true));
                    })
                    .doOnError(Throwable::printStackTrace).subscribe();
            // Before the sales time the buy area is shown but disabled. Its text gives the start
            // hour if the sale is today, or the month, day and time otherwise. Goods status 1
            // picks the start_sale wording; any other status picks start_buying.
            mLayoutBuy.setVisibility(View.VISIBLE);
            mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_colo_blue));
            mLayoutBuy.setEnabled(false);
            boolean showSellPrice = false;
            if (LoginSDK.getLevel() == 2 || LoginSDK.getLevel() == 3) {
                float commissions = 0;
                if (LoginSDK.getLevel() == 2) {
                    commissions = mGoodsDetails.goods.region_share_commission;
                } else {
                    commissions = mGoodsDetails.goods.director_share_commission;
                }
                if (commissions > 0) {
                    showSellPrice = true;
                }
            }
            if (mGoodsDetails.goods.status == 1) {
                if (TimeUtils.isToday(mSalesTime * 1000)) {
                    mTvBuy.setText(getString(R.string.today_buying, TimeUtils.timestamp2HourStr(mSalesTime * 1000)));
                } else {
                    mTvBuy.setText(getString(R.string.start_sale, TimeUtils.timestamp2MDHM(mSalesTime * 1000)));
                }
            } else {
                if (TimeUtils.isToday(mSalesTime * 1000)) {
                    mTvBuy.setText(getString(R.string.today_buying, TimeUtils.timestamp2HourStr(mSalesTime * 1000)));
                } else {
                    mTvBuy.setText(getString(R.string.start_buying, TimeUtils.timestamp2MDHM(mSalesTime * 1000)));
                }
            }
        } else { //已开售
            // For region-user goods at level 2 or more, share is hidden and the buy text names the
            // user's level. For LAN_MI goods at level 1 or more, the buy button is also disabled.
            // Lower levels get the normal status buttons.
            if (goodsDetails.goods.from_type == IType.FromType.TYPE_REGION_USER || goodsDetails.goods.from_type == IType.FromType.TYPE_LAN_MI) {  //根据当前用户等级，隐藏相应按钮
                PersonInfo personInfo = getPersonInfo();
                if (goodsDetails.goods.from_type == IType.FromType.TYPE_REGION_USER) {
                    if (LoginSDK.getLevel() >= 2) {
                        ivShare.setVisibility(View.GONE);
                        ivShare.setEnabled(false);
                        if (personInfo != null)
                            mTvBuy.setText(getString(R.string.toast_buy, getString(personInfo.getLevelStrId())));
                        else
                            mTvBuy.setText(getString(R.string.toast_buy, ""));
                    } else {
                        ivShare.setVisibility(View.VISIBLE);
                        //正常按钮状态
                        setGoodsNormalStatus();
                    }
                } else {
                    if (LoginSDK.getLevel() >= 1) {
                        ivShare.setVisibility(View.GONE);
                        mLayoutBuy.setEnabled(false);
                        mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
                        if (personInfo != null)
                            mTvBuy.setText(getString(R.string.toast_buy, getString(personInfo.getLevelStrId())));
                        else
                            mTvBuy.setText(getString(R.string.toast_buy, ""));
                    } else {
                        //正常按钮状态
                        setGoodsNormalStatus();
                    }
                }

            } else {
                // Presell goods show an enabled pay-in-advance button, with cart and share hidden.
                if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_PRESELL) {//预售
                    mShoppingCart.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    mLayoutBuy.setEnabled(true);
                    mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_black));
                    mTvBuy.setText(getString(R.string.pay_advance));
                } else {
                    // From type 31 only hides the left button and skips setGoodsNormalStatus.
                    if (mFromType == 31) {
                        mLayoutBtnLeft.setVisibility(View.GONE);
                    } else {
                        //正常按钮状态
                        setGoodsNormalStatus();
                    }
                }
            }
        }
        // Partner goods have no left button, collect or cart. Status 1 shows off-sale on a blue
        // button; otherwise the left text becomes the gift address label. Other from types make
        // the bottom bar visible here.
        if (mFromType == IType.FromType.TYPE_PARTNER) {
            mLayoutBtnLeft.setVisibility(View.GONE);
            mGoodsDetailsTopFragment.setGoneCollect();
            mShoppingCart.setVisibility(View.GONE);
            if (mGoodsDetails.goods.getGoodsStatus() == 1) {
                mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_colo_blue));
                mTvBuy.setText(getString(R.string.off_sale));
            } else {
                tvBtnLeft.setText(getString(R.string.gift_addr));
            }
        } else {
            findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
        }
        // Page-entry analytics run on every call, unlike the once-only event above.
        CollectionAPI.Page.entryGoodsDetail(fromPage, "goods_detail", goodsDetails.goods);

        // Runs after the status branches, so its hiding wins over them; the live check below runs
        // after it and wins over both.
        buttonStatusInit();

        if (LiveDataUtils.isLive()) {//直播中，不给加入购物车
            mShoppingCart.setVisibility(View.GONE);
            mLayoutBtnLeft.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            mGoodsDetailsTopFragment.setGoneCollect();
        }
    }

    /**
     * Hides the cart for special from types. For sign-in, gift, no-buy, WEIZHI and 399 goods,
     * collect is hidden, and the left button is re-shown only when status is not 3, except for
     * 399. For new-store goods the left button is re-shown; group-buy leaves it as it was.
     */
    private void buttonStatusInit() {
        if (mFromType == IType.FromType.TYPE_NO_BUY || mFromType == IType.FromType.TYPE_NEW_STORE || mFromType == IType.FromType.TYPE_SIGN_IN || mFromType == IType.FromType.TYPE_GIFT || mFromType == IType.FromType.TYPE_WEIZHI || mFromType == IType.FromType.TYPE_399 || mFromType == IType.FromType.TYPE_GROUP_BUY) {
            mShoppingCart.setVisibility(View.GONE);
            if (mFromType == IType.FromType.TYPE_SIGN_IN || mFromType == IType.FromType.TYPE_GIFT || mFromType == IType.FromType.TYPE_NO_BUY || mFromType == IType.FromType.TYPE_WEIZHI || mFromType == IType.FromType.TYPE_399) {
                if (mGoodsDetails.goods.status == 3) {//可购买
                    mGoodsDetailsTopFragment.setGoneCollect();
                    if (mFromType == IType.FromType.TYPE_GIFT) {
                        mGoodsDetailsTopFragment.setGoneCollect();
                    }
                } else {
                    if (mFromType == IType.FromType.TYPE_399) {
                        mGoodsDetailsTopFragment.setGoneCollect();
                    } else {
                        mGoodsDetailsTopFragment.setGoneCollect();
                        if ((mFromType != IType.FromType.TYPE_GROUP_BUY)) {
                            mLayoutBtnLeft.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                mGoodsDetailsTopFragment.setGoneCollect();
                if (mFromType != IType.FromType.TYPE_GROUP_BUY) {
                    mLayoutBtnLeft.setVisibility(View.VISIBLE);
                }
            }
        }
        // From types in (100, 300], other than TYPE_FROM_MARKUP, lose collect, the left button and
        // the cart. Share is left alone up to 150, hidden for (150, 250] and shown for (250, 300].
        // For example, 220 is hidden, then shown, then hidden again by the three checks.
        if (mFromType != IType.FromType.TYPE_FROM_MARKUP && (mFromType > 100 && mFromType <= 300)) {
            mGoodsDetailsTopFragment.setGoneCollect();
            mLayoutBtnLeft.setVisibility(View.GONE);
            mShoppingCart.setVisibility(View.GONE);
            if (mFromType > 150 && mFromType <= 250) {
                ivShare.setVisibility(View.GONE);
            }
            if (mFromType > 200 && mFromType <= 300) {
                ivShare.setVisibility(View.VISIBLE);
            }
            if (mFromType > 200 && mFromType <= 250) {
                ivShare.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setPermission(boolean hasPermission, String message) {
        findViewById(R.id.cl_bottom).setVisibility(View.VISIBLE);
        if (!hasPermission) {//没有购买权限
            if (mLayoutBtnLeft.getVisibility() == View.VISIBLE) {
                mLayoutBtnLeft.setVisibility(View.GONE);
            }
            ivShare.setVisibility(View.GONE);
            mLayoutBuy.setEnabled(false);
            mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
            if (TextUtils.isEmpty(message)) {
                mTvBuy.setText(getString(R.string.no_permission_buy));
            } else {
                mTvBuy.setText(message);
            }
        }
    }

    @Override
    public void onChangeBuyStatus(boolean canBuy, String message) {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            if (mGoodsDetails.goods.status == 3 && !canBuy) {//售中但不可购买
                changeBuyButton(false, mGoodsDetails.goods.from_type);
            } else {
                changeBuyButton(true, mGoodsDetails.goods.from_type);
                setGoodsDetails(mGoodsDetails);
            }
        }
    }

    /**
     * For group-buy the left button also follows canBuy, with white text; the buy area follows it
     * in every case.
     */
    private void changeBuyButton(boolean canBuy, int fromType) {
        if (fromType == IType.FromType.TYPE_GROUP_BUY) {
            mLayoutBtnLeft.setBackground(getResources().getDrawable(canBuy ? R.drawable.btn_black : R.drawable.btn_bg_unable));
            mLayoutBtnLeft.setEnabled(canBuy);
            tvBtnLeft.setTextColor(getResources().getColor(R.color.white));
            tvBtnLeft2.setTextColor(getResources().getColor(R.color.white));
        }
        mLayoutBuy.setBackground(getResources().getDrawable(canBuy ? R.drawable.btn_black : R.drawable.btn_bg_unable));
        mLayoutBuy.setEnabled(canBuy);
    }

    @Override
    public void ShowShorturl(String url) {
        this.copyUrl = url;
        showShareDialog();
    }

    /**
     * Sets the buttons from getGoodsStatus. Values outside 1 to 5 change nothing in the switch,
     * but the full-present relabel at the end still applies.
     */
    private void setGoodsNormalStatus() {
        switch (mGoodsDetails.goods.getGoodsStatus()) {
            case 1:   //下架
                if (mLayoutBuy.getVisibility() == View.GONE) {
                    mLayoutBuy.setVisibility(View.VISIBLE);
                }
                mLayoutBuy.setEnabled(false);
                //查询是否设置了开售时间
                if (mSalesTime > 0) {
                    mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_colo_blue));
                    if (TimeUtils.isToday(mSalesTime * 1000)) {
                        mTvBuy.setText(getString(R.string.today_buying, TimeUtils.timestamp2HourStr(mSalesTime * 1000)));
                    } else {
                        mTvBuy.setText(getString(R.string.start_sale, TimeUtils.timestamp2MDHM(mSalesTime * 1000)));
                    }
                } else {
                    // Without a sales time, the off-sale text gets a blue background for partner
                    // goods and the disabled background otherwise.
                    if (mFromType == IType.FromType.TYPE_PARTNER) {
                        mTvBuy.setBackground(getResources().getDrawable(R.drawable.btn_colo_blue));
                    } else {
                        mTvBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
                    }
                    mTvBuy.setText(getString(R.string.off_sale));
                }
                break;
            case 2:   //售前
                mShoppingCart.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                if (mLayoutBuy.getVisibility() == View.GONE) {
                    mLayoutBuy.setVisibility(View.VISIBLE);
                }
                mLayoutBuy.setEnabled(true);
                mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_black));
                mTvBuy.setText(getString(R.string.advanced_add_cart));
                break;
            case 3:   //售中
                // Selling goods get the left button by default, then the rules narrow it.
                // New-store goods hide it along with share and collect. Goods with no SKU that are
                // not type 2 or 4 become sold out.
                mLayoutBtnLeft.setVisibility(View.VISIBLE);
                if (mFromType == IType.FromType.TYPE_NEW_STORE) {
                    ivShare.setVisibility(View.GONE);
                    mGoodsDetailsTopFragment.setGoneCollect();
                    mLayoutBtnLeft.setVisibility(View.GONE);
                }

                if (mLayoutBuy.getVisibility() == View.GONE) {
                    mLayoutBuy.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list) && mGoodsDetails.goods.type != 2 && mGoodsDetails.goods.type != 4) {//如果sku没有商品
                    ivShare.setVisibility(View.GONE);
                    if (mLayoutBuy.getVisibility() == View.GONE) {
                        mLayoutBuy.setVisibility(View.VISIBLE);
                    }
                    mLayoutBuy.setEnabled(false);
                    mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
                    mTvBuy.setText(getString(R.string.sold_out));
                    mLayoutBtnLeft.setVisibility(View.GONE);
                }
                if (mFromType == IType.FromType.TYPE_NO_BUY || mFromType == IType.FromType.TYPE_399) {
                    mTvBuy.setText(getString(R.string.buy_now));
                } else {
                    if (mFromType == IType.FromType.TYPE_PARTNER) {
                        if (mLayoutBtnLeft.getVisibility() == View.GONE) {
                            mLayoutBtnLeft.setVisibility(View.VISIBLE);
                        }
                        mTvBuy.setText(getString(R.string.buy_now));
                    } else if (mFromType == IType.FromType.TYPE_GROUP_BUY) {//拼团
                        if (mLayoutBtnLeft.getVisibility() == View.GONE) {
                            mLayoutBtnLeft.setVisibility(View.VISIBLE);
                        }
                        if (mLayoutBuy.getVisibility() == View.GONE) {
                            mLayoutBuy.setVisibility(View.VISIBLE);
                        }
                        // Group-buy shows two price buttons, both in the accent color. The left
                        // one carries the VIP price with the single-buy label; the main one
                        // carries the group price with the start-group label.
                        mLayoutBtnLeft.setBackground(getResources().getDrawable(R.drawable.btn_light_red));
                        mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_common));
                        tvBtnLeft2.setText(getResources().getString(R.string.single_buy));
                        mTvBuyDesc.setText(getResources().getString(R.string.start_group_buy));
                        tvBtnLeft2.setVisibility(View.VISIBLE);
                        mTvBuyDesc.setVisibility(View.VISIBLE);
                        tvBtnLeft.setText(mGoodsDetails.goods.getVipPrice());
                        mTvBuy.setText(mGoodsDetails.goods.getGroupPrice());
                        tvBtnLeft2.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvBtnLeft.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        mTvBuy.setText(getString(R.string.buy_now));
                        mTvSavePrice.setVisibility(View.GONE);
                        // The save price shows only when it is positive, and stays hidden for
                        // member type 3 when the cached hide flag equals 1.
                        if (mGoodsDetails.goods.getSavePrice() > 0) {
                            if (PersonInfoUtils.getMemberType() == 3
                                    && BsnlCacheSDK.getIntBySP("tag_cachehide_director_price") == 1) {  //如果是总监要判断是否隐藏
                                mTvSavePrice.setVisibility(View.GONE);
                            } else {
                                mTvSavePrice.setVisibility(View.VISIBLE);
                            }

                            mTvSavePrice.setText(StringUtil.formatSavePrice(mGoodsDetails.goods.getSavePrice()));
                        }
                        // Type 4 goods have no cart or left button.
                        if (mGoodsDetails.goods.type == 4) {
                            mShoppingCart.setVisibility(View.GONE);
                            mLayoutBtnLeft.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 4:   //下柜
                ivShare.setVisibility(View.GONE);
                if (mLayoutBuy.getVisibility() == View.GONE) {
                    mLayoutBuy.setVisibility(View.VISIBLE);
                }
                mLayoutBuy.setEnabled(false);
                mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
                mTvBuy.setText(getString(R.string.sold_out));
                break;
            case 5:   //删除
                if (mLayoutBuy.getVisibility() == View.GONE) {
                    mLayoutBuy.setVisibility(View.VISIBLE);
                }
                ivShare.setVisibility(View.GONE);
                mLayoutBuy.setEnabled(false);
                mLayoutBuy.setBackground(getResources().getDrawable(R.drawable.btn_bg_unable));
                mTvBuy.setText(getString(R.string.sold_remove));
                break;
        }
        // Runs after the switch, so full-present goods always get the bag labels on the left
        // button and cart and lose the cart count.
        if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_FULL_PRESENT) {//礼包
            tvBtnLeft.setText(R.string.add_full_present_bag);
            tv_shopping_cart.setText(R.string.full_present_bar);
            layout_cart_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String msg) {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Set once the invite code has been appended to share.url. The URL is changed in place, so
     * this stops a second append.
     */
    boolean isAddInviteCode = false;

    @Override
    public void onBannerPosition(final int position, boolean isVideo) {
        mCurrentPosition = position;
        AnimUtils.setShowAnimation(mParent);
        setAlpha0();
        mVpBrowse.setCurrentItem(position, false);
        mTvSelect.setText(position + 1 + "/");
        mTvTotalPage.setText(mPagerAdapter.getCount() + "");
        runOnUiThread(() -> {
            if (isVideo) {
                if (mPagerAdapter.getDetailPlayer() == null)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                else {
                    try {
                        mPagerAdapter.getDetailPlayer().getStartButton().performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void getCartNum(int num) {
        if (num > 0) {
            mTvCartNum.setVisibility(View.VISIBLE);
            mTvCartNum.setText(num + "");
            if (num > 99) {
                mTvCartNum.setText("99+");
            }
        } else {
            mTvCartNum.setVisibility(View.GONE);

        }
    }

    /**
     * 收藏状态的回调
     *
     * @param status
     */
    @Override
    public void setBookmarkStatus(int status) {

    }

    @Override
    public void setOnBoxGiftNumChange() {
    }

    /**
     * 当前tablayout显示的位置
     */
    int currentTabIndex = 0;

    @Override
    public void onScrollChangeListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            setAlpha0();
            mTablayout.setAlpha(0);
        } else {
            if (t > 0 && t <= mLayoutTitle.getHeight()) {
                float scale = (float) t / mLayoutTitle.getHeight();
                float alvalue = 255 * scale;
                mLayoutTitle.setBackgroundColor(Color.argb((int) alvalue, 255, 255, 255));
                mTablayout.setAlpha(scale);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.argb((int) alvalue, 255, 255, 255));
                }
            } else {
                setAlphaFull();
            }
        }
        // Picks the tab whose section start, from getScrollHeightByPosition, t has reached. The
        // tab count set by onSetGoodsEvaluateList decides whether index runs over 0–1, 0–2 or 0–3;
        // a count matching no title array leaves it at 0.
        int index = 0;
        int count = mTablayout.getTabCount();
        if (count == GoodsDetailsUtils.mTabTitles.length) { //无评论
            if (t < getScrollHeightByPosition(1)) { //基本信息
                index = 0;
            } else {//详情
                index = 1;
            }
        } else if (count == GoodsDetailsUtils.mTabTitles3.length) {//有评论的情况
            if (t < getScrollHeightByPosition(1)) {
                index = 0;
            } else if (t >= getScrollHeightByPosition(1) && t < getScrollHeightByPosition(2)) {
                index = 1;
            } else {
                index = 2;
            }
        } else if (count == GoodsDetailsUtils.mTabTitles4.length) {
            if (t < getScrollHeightByPosition(1)) {
                index = 0;
            } else if (t >= getScrollHeightByPosition(1) && t < getScrollHeightByPosition(2)) {
                index = 1;
            } else if (t >= getScrollHeightByPosition(2) && t < getScrollHeightByPosition(3)) {
                index = 2;
            } else {
                index = 3;
            }
        }
        if (currentTabIndex != index) {
            currentTabIndex = index;
            currentTabIndex = index > mTablayout.getTabCount() ? mTablayout.getTabCount() - 1 : index;
            //选中tab时先移除监听，避免触发滚动
            mTablayout.setOnTabSelectedListener(null);
            mTablayout.getTabAt(currentTabIndex).select();
            mTablayout.setOnTabSelectedListener(onTabSelectedListener);
        }
        // The back-to-top button appears once the page is past the first section.
        if (index > 0) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

    }

    /**
     * Section offset from the fragment minus the title height, so a section lands just below the
     * title bar. For example, 800 with a 120-high title gives 680, and position 0 gives −120.
     */
    private int getScrollHeightByPosition(int position) {
        int count = mTablayout.getTabCount();
        //减去标题栏高度
        int scroll_hegiht = position == 0 ? 0 : mGoodsDetailsTopFragment.getScrollHeightByPosition(position, count);
        return scroll_hegiht - mLayoutTitle.getHeight();
    }

    /**
     * Clears the title and, from Lollipop on, the status bar color, and puts StatusBarUtil in dark
     * mode. setAlphaFull is the opaque, light-mode counterpart.
     */
    private void setAlpha0() {
        mLayoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(0, 255, 255, 255));
        }
        StatusBarUtil.setDarkMode(this);
    }

    private void setAlphaFull() {
        mTablayout.setAlpha(1.0f);
        mLayoutTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
        }
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onBackPressed() {
        if (mParent.getVisibility() == View.VISIBLE) {
            hideParent();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(2131495547)
    public void goService() {
        if (!isEmpty()) {
            if (mGoodsDetails != null) {
                SobotSDK.openGoodsDetails(context, mGoodsDetails, mFromType, fromPage, scFromPage);
            }
        }
    }

    @OnClick(2131493899)
    public void onClickShoppingCar() {
        if (isEmpty()) {
            return;
        }
        if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_FULL_PRESENT) {//礼包
            FullPresentBagActivity.start(getContext(), mGoodsDetails.goods.activity_id);
        } else {
            startActivity(ShoppingCartActivity.class);
        }
    }

    @OnClick(2131494098)
    public void finishParent() {
        hideParent();;
    }


    @OnClick(2131493694)
    public void onClickBtnLeft() {
        if (isEmpty()) {
            return;
        }
        if (mGoodsDetails.goods.from_type == IType.FromType.TYPE_FULL_PRESENT) {//礼包 加入礼包袋
            mGoodsDetailsTopFragment.goAddCart(1);
        } else {
            if (mFromType == IType.FromType.TYPE_GROUP_BUY) {
                mGoodsDetailsTopFragment.goBuy(true);
            } else {
                mGoodsDetailsTopFragment.goAddCart(0);
            }
        }


    }

    @OnClick(2131493612)
    public void onClickShare() {
        if (isEmpty()) {
            return;
        }
        if (mGoodsDetails.goods.type == 4) {
            if (mGoodsDetails.share == null) {
                return;
            }
            mGoodsDetailsTopFragment.getMiniCodeShareUrl(mGoodsDetails.share.miniurl, 430);
        } else {
            if (mFromType == IType.FromType.TYPE_PARTNER) {//如果是礼物页面
                mGoodsDetailsTopFragment.goGiftAddress();
            } else {
                getShorturl();
            }
        }
    }

    /**
     * Needs share.url. It appends the user's invite code once, then either asks the fragment for a
     * short link, whose answer arrives in ShowShorturl, or opens the dialog when a link is already
     * cached.
     */
    public void getShorturl() {
        if (mGoodsDetails == null || mGoodsDetails.share == null || mGoodsDetails.share.url == null) {
            return;
        }
        if (!isAddInviteCode) {
            PersonInfo personInfo = getPersonInfo();
            if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {
                mGoodsDetails.share.url = StringUtil.addInviteCode(mGoodsDetails.share.url, personInfo.invite_code);
                isAddInviteCode = true;
            }
        }
        if (TextUtils.isEmpty(copyUrl) && mGoodsDetailsTopFragment != null && mGoodsDetails != null && mGoodsDetails.share != null) {
            mGoodsDetailsTopFragment.getShorturl(mGoodsDetails.share.url);
        } else {
            if (!TextUtils.isEmpty(copyUrl) && mGoodsDetailsTopFragment != null && mGoodsDetails != null && mGoodsDetails.share != null) {
                showShareDialog();
            }
        }
    }

    /**
     * Delegates straight to the fragment's buy flow.
     */
    @OnClick(2131493695)
    public void goBuy() {
        mGoodsDetailsTopFragment.goBuy();
    }


    /**
     * Builds one share card per image banner and skips video banners. Goods without banners but
     * with a pic get a made-up image banner appended to their own banner_list, so the next call
     * finds it there.
     */
    private void showShareDialog() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return;
        }
        List<ShareDefaultBean> images = new ArrayList<>();

        if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.banner_list) && !TextUtils.isEmpty(mGoodsDetails.goods.pic)) {
            Banner banner = new Banner();
            banner.media_type = IType.BannerType.IMAGE;
            banner.url = mGoodsDetails.goods.pic;
            if (mGoodsDetails.goods.banner_list == null) {
                mGoodsDetails.goods.banner_list = new ArrayList<>();
            }
            mGoodsDetails.goods.banner_list.add(banner);
        }
        if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.banner_list)) {
            for (int i = 0; i < mGoodsDetails.goods.banner_list.size(); i++) {
                Banner banner = mGoodsDetails.goods.banner_list.get(i);
                if (banner.media_type == IType.BannerType.IMAGE) {//如果是图片
                    // Each card copies the title, prices and detail link, with the banner as its
                    // picture, the cached short link and the mini code if there is one.
                    Goods goods = new Goods();
                    goods.name = mGoodsDetails.goods.getTitle();
                    goods.vip_price = mGoodsDetails.goods.vip_price;
                    goods.price = mGoodsDetails.goods.price;
                    goods.pic = banner.url;
                    goods.detail_url = mGoodsDetails.share.url;
                    String shareCode = null;
                    if (mGoodsDetails.share != null) {
                        shareCode = mGoodsDetails.share.miniCode;
                    }
                    images.add(ShareDefaultBean.convert(goods, copyUrl, shareCode));
                }
            }
        }
        ShareDialog.Builder(GoodsDetailsActivity.this)
                .setLayoutType(BsnlLayoutType.TYPE_GOODS_DETAILS)
                .setLayoutData(images)
                .setExtraData(mGoodsDetails)
                .setDisableClick(BsnlShareType.TYPE_COPY)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int type, String title) {
                        // Type 2 copies the short link, or the long share url if none was fetched.
                        // -1 and -2 are tracked with the WECHAT and TIMELINE share ways.
                        switch (type) {
                            case 2://复制链接
                                if (!TextUtils.isEmpty(copyUrl)) {
                                    CommonUtils.copyToClipBoard(context, copyUrl);
                                } else {
                                    CommonUtils.copyToClipBoard(context, mGoodsDetails.share.url);
                                }
                                ToastUtils.showShort(context.getResources().getString(R.string.copy_link_succ));
                                break;
                            case -1:
                                BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage, mGoodsDetails.goods, BXSensorsDataSDK.Valus.ShareWay.WECHAT);
                                break;
                            case -2:
                                BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage, mGoodsDetails.goods, BXSensorsDataSDK.Valus.ShareWay.TIMELINE);
                                break;
                        }
                        // The keys follow mGoodsType: 1 uses commodity keys and 2 uses suit keys.
                        // Any other value leaves both keys as empty strings.
                        String commodityIdKey = "";
                        String commodityNameKey = "";
                        if (mGoodsType == 1) {
                            commodityIdKey = "commodity_id";
                            commodityNameKey = "commodity_name";
                        } else if (mGoodsType == 2) {
                            commodityIdKey = "suit_id";
                            commodityNameKey = "suit_name";
                        }
                        BxSensorsData.getBuilder()
                                .setEventKey("bx.commodityDetail.share.button.click")
                                .appendExtraKey(mGoodsDetails.goods.goods_id)
                                .appendExtraProperties("title", title)
                                .appendExtraProperties(commodityIdKey, mGoodsDetails.goods.goods_id)
                                .appendExtraProperties(commodityNameKey, mGoodsDetails.goods.title)
                                .appendExtraProperties("goods_type", mGoodsDetails.goods.type)
                                .appendExtraProperties("price_of_commodity", mGoodsDetails.goods.getNewPrice())
                                .appendExtraProperties("real_price", mGoodsDetails.goods.getPriceByLevel())
                                .appendExtraProperties("first_commodity", mGoodsDetails.goods.first_commodity)
                                .appendExtraProperties("second_commodity", mGoodsDetails.goods.second_commodity)
                                .track();
                    }
                })
                .show();
    }

    /**
     * Returns true when the caller must stop: either the user is not logged in, in which case the
     * login screen is opened, or the details are not loaded yet.
     */
    private boolean isEmpty() {
        if (!isLogin()) {
            ArouterUtils.goToLogin(this);
            return true;
        }
        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        mGoodsDetails = null;
        if (mSaleDisposable != null) {
            mSaleDisposable.dispose();
            mSaleDisposable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the activity's pause and resume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void showMiniCodeUrl(String mMiniCodeUrl) {
        mGoodsDetails.share.miniCode = mMiniCodeUrl;
        getShorturl();
    }

    @Override
    public void onSetGoodsEvaluateList(boolean hasNorEvaluate, boolean hasServerEvaluate) {
        GoodsDetailsUtils.initTablayout(context, mTablayout, hasNorEvaluate, hasServerEvaluate);
    }
}
