/*
 * Hosts the app's home screen: a bottom TabLayout picks which of four fragments a
 * NoScrollViewPager shows, and tabs other than the first two open only for a logged-in user unless
 * isNoLoginTab accepts them. Static start helpers pack splash, push and target-tab data into
 * intents, which getIntent reads on first creation and onNewIntent reads when an existing instance
 * is reused. RxBus events and presenter callbacks drive red-packet timers and a bounded coupon
 * poll built on Flowable.intervalRange. A found coupon appears in a top popup that a Handler
 * closes after five seconds. Every timer is disposed in onDestroy.
 */
package com.cynolor.app.store.ui.tabHome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.bhs.HomeBhsFragment;
import com.cynolor.app.bhs.entity.BHSFullGiveMessage;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.MySensorManger;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.RedPacketBean;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.CouponGlobalBus;
import com.cynolor.app.store.entity.rxbus.HomeTabBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.RedPacketBus;
import com.cynolor.app.store.entity.rxbus.TabChangeBus;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.tabClassify.view.HomeClassifyFragment;
import com.cynolor.app.store.ui.tabHome.contract.IHomeContract;
import com.cynolor.app.store.ui.tabHome.presenter.HomePresenter;
import com.cynolor.app.store.ui.tabMaterial.view.HomeMaterialFragment2;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view.HomeTodayHotNewV5Fragment;
import com.cynolor.app.store.ui.tabToday.utils.HomeJumpUtils;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Registers this activity under the ARouter path so other modules can open it by path rather than
 * by class.
 */
@Route(path = "/bixuan/bx_home")
public class HomeV5Activity extends BaseMVPActivity<HomePresenter> implements IHomeContract.View {


    /**
     * Tabs are added only in initData, so getTabAt returns null until then; initFragment wraps its
     * selection in a try for that reason.
     */
    @BindView(R.id.tab_bottom)
    public TabLayout tab_bottom;
    /**
     * In this class the page changes only through setCurrentItem, driven by tab selection.
     */
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vp_fragment;


    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so
     * destroying an older instance cannot wipe a newer one.
     */
    public static HomeV5Activity instance;

    /**
     * Filled by initFragment in tab order (today hot, classify, bhs, my), so a list index equals a
     * tab position and an index into the static arrays.
     */
    public ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * titleId, iconId and iconGIfId are parallel arrays: entry i of each describes tab i, and all
     * three must keep the same length and order.
     */
    static int[] titleId = new int[]{R.string.today_hot, R.string.home_classify, R.string.home_bibuasuan, R.string.my};

    /**
     * Each static icon id is also used as the tab's tag, as the key showGifBySelect looks up, and
     * as the selector for the status-bar style.
     */
    static int[] iconId = new int[]{R.drawable.tab_home_index, R.drawable.tab_home_strategy, R.drawable.tab_home_bihuasuan, R.drawable.tab_home_my};

    static int[] iconGIfId = new int[]{R.mipmap.ic_gif_home, R.mipmap.icon_home_strategy, R.mipmap.icon_bihuasuan, R.mipmap.ic_gif_my};

    HomeClassifyFragment classifyFragment;
    HomeTodayHotNewV5Fragment todayHotFragment;
    HomeBhsFragment homeBhsFragment;
    HomeMyFragment myFragment;
    /**
     * This is never reassigned in this class, so onTabSelected always asks findByArount for the
     * page index.
     */
    private boolean isArouter = true;

    /**
     * Position of the last tab that passed the login gate. It is restored from the saved-state key
     * "currTabIndex" and reselected when a gated tab is refused.
     */
    public int currIndex = 0;
    /**
     * Stays -1 unless the first intent carries BSNL_home_tab. onNewIntent uses it when a later
     * intent has no tab extra.
     */
    private int wantToTab = -1;
    public boolean launchClick = false;
    public Launch launch = null;
    /**
     * Page index returned by findByArount. The pager shows this value even when it differs from
     * the tab position.
     */
    private int mIndex;

    MyViewPagerAdapter viewPagerAdapter;

    /**
     * Entry used after the splash screen. SINGLE_TOP hands the intent to an already-top instance
     * through onNewIntent instead of stacking a second one.
     */
    public static void start(Context context, Launch launch, boolean bflag, Bundle extras, Uri data) {

        // A forced launch leaves a flag in the temporary cache under tag_cachehome_jump before the
        // activity starts.
        if (null != launch && launch.force()) {
            //需要强刷
            BsnlCacheTemporarySDK.put("tag_cachehome_jump", true);
        }


        Intent intent = new Intent(context, HomeV5Activity.class);
        intent.setData(data);
        intent.putExtra("BSNL_lacuner", launch);
        intent.putExtra("BSNL_lacuner_click", bflag);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Only summary, extraMap and title are copied, under new keys. If a key is missing,
        // getIntent later reads null and skips push handling unless both data and title are
        // present.
        if (extras != null) {  //推送的
            if(extras.containsKey("summary")){
                intent.putExtra("intent_summary", extras.getString("summary"));
            }
            if (extras.containsKey("extraMap")) {
                intent.putExtra("intent_data", extras.getString("extraMap"));
            }
            if (extras.containsKey("title")) {
                intent.putExtra("intent_title", extras.getString("title"));
            }
        }
        context.startActivity(intent);
        HomeJumpUtils.jumpBefore(context);
    }

    /**
     * Passes the class of an activity to open once home is running. jumpBannerAct opens it from
     * both getIntent and onNewIntent.
     */
    public static void start(Context context, Class<?> tClass) {

        Intent intent = new Intent(context, HomeV5Activity.class);
        intent.putExtra("BSNL_home_act", tClass);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP closes every activity above an existing home instance and
     * reuses it through onNewIntent. With no tab extra, onNewIntent then ends on tab 0.
     */
    public static void goHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeV5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enforces the login gate again after a logout made elsewhere. Example: currIndex 3 while
        // logged out, and 3 is neither 0, 1 nor a no-login tab, so tab 0 is selected.
        if (!isLogin() && currIndex != 0 && currIndex != 1 && !isNoLoginTab(currIndex)) {
            currIndex = 0;
            tab_bottom.getTabAt(currIndex).select();
        }

        /**
         * Sensors 统计
         */
        MySensorManger.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //配置开启时页面置灰
        if (AppConfigSDK.getInstance().getT("common/ui/death_day", false)) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        isMainAct = true;
        instance = this;
        // currIndex must be restored before initFragment runs, because initFragment selects the
        // tab at currIndex.
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt("currTabIndex");
        }

        initFragment(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        /**
         * sensors 统计
         */
        MySensorManger.start(context);
    }

    /**
     * Selection goes through onTabSelected, so the login gate, tracking and status-bar changes all
     * apply.
     */
    public void setTab(int currTabIndex) {
        tab_bottom.getTabAt(currTabIndex).select();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any Jzvd video playback when the home screen leaves the foreground.
        Jzvd.resetAllVideos();

        /**
         * sensors 统计
         */
        MySensorManger.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing these timers stops their completion callbacks from requesting red packets or
        // building dialogs after the activity is gone.
        if (mStepDisposable != null) {
            mStepDisposable.dispose();
            mStepDisposable = null;
        }
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
        // Also cancels a pending coupon poll, which would otherwise fire getFullCouponMessage
        // later.
        setLoopCouponDisposable();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open and coupon
        // polling keeps running.
        if (Jzvd.backPress()) {
            return;
        }
        setLoopCouponDisposable();//停止优惠券轮询

        super.onBackPressed();
    }


    /**
     * banner
     *
     * @param intent
     */
    public void jumpBannerAct(Intent intent) {
        // The BSNL_home_act extra must hold a Class, as written by start(Context, Class). Both
        // callers check hasExtra before calling this.
        startActivity((Class<?>) intent.getSerializableExtra("BSNL_home_act"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every reused-instance intent passes its data URI to the presenter's H5 jump handling.
        // The URI is null when start did not set one.
        mPresenter.formH5Jump(context, intent.getData());

        if (intent.hasExtra("BSNL_home_act")) {
            jumpBannerAct(intent);
        }

        // An explicit tab target is selected through the normal listener, so the login gate still
        // applies.
        if (intent.hasExtra("BSNL_home_tab")) {
            int index = intent.getIntExtra("BSNL_home_tab", 0);
            tab_bottom.getTabAt(index).select();
            if (intent.hasExtra("BSNL_home_today_tab")) {
                int today_index = intent.getIntExtra("BSNL_home_today_tab", -1);
                // Only tab 0 with a positive today index posts an event, and the event always
                // carries 1. Example: tab 0 with today tab 3 posts HomeTabBus(1).
                if (index == 0 && today_index > 0) {
                    RxBus.getDefault().post(new HomeTabBus(1));
                }
            } else if (intent.hasExtra("BSNL_home_child_tab")) {
                int child_index = intent.getIntExtra("BSNL_home_child_tab", -1);
                intent.getIntExtra("BSNL_home_child_tab2", -1);
                if (child_index < 0) {
                    return;
                }
            }

        } else {
            // With no tab extra, a positive wantToTab from the first launch is selected first,
            // running its listener side effects. Tab 0 is then selected, so tab 0 is the final
            // state.
            if (tab_bottom != null) {
                if (wantToTab != 0 && wantToTab > 0) {
                    TabLayout.Tab tabAt = tab_bottom.getTabAt(wantToTab);
                    tabAt.select();
                }

                //恢复首页状态
                tab_bottom.getTabAt(0).select();
            }

        }
    }

    /**
     * After recreation the fragment manager returns previously stored fragments by class-name key,
     * and a new instance replaces any that are absent.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            todayHotFragment = (HomeTodayHotNewV5Fragment) getSupportFragmentManager().getFragment(savedInstanceState, HomeTodayHotNewV5Fragment.class.getName());
            homeBhsFragment = (HomeBhsFragment) getSupportFragmentManager().getFragment(savedInstanceState, HomeBhsFragment.class.getName());
            myFragment = (HomeMyFragment) getSupportFragmentManager().getFragment(savedInstanceState, HomeMyFragment.class.getName());
            classifyFragment = (HomeClassifyFragment) getSupportFragmentManager().getFragment(savedInstanceState, HomeClassifyFragment.class.getName());
            if (todayHotFragment == null)
                todayHotFragment = new HomeTodayHotNewV5Fragment();
            if (homeBhsFragment == null)
                homeBhsFragment = new HomeBhsFragment();
            if (myFragment == null)
                myFragment = new HomeMyFragment();
            if (classifyFragment == null)
                classifyFragment = new HomeClassifyFragment();
        } else {
            todayHotFragment = new HomeTodayHotNewV5Fragment();
            homeBhsFragment = new HomeBhsFragment();
            myFragment = new HomeMyFragment();
            classifyFragment = new HomeClassifyFragment();
        }
        // The add order fixes the mapping from tab position to fragment. Changing it would
        // misalign the title and icon arrays.
        mFragmentList.add(todayHotFragment);
        mFragmentList.add(classifyFragment);
        mFragmentList.add(homeBhsFragment);
        mFragmentList.add(myFragment);
        if (viewPagerAdapter != null)
            viewPagerAdapter.notifyDataSetChanged();
        // With four fragments the limit is 3, which keeps every page alive so switching tabs does
        // not recreate fragments.
        vp_fragment.setOffscreenPageLimit(mFragmentList.size() - 1);

        try {
            // Inside a try, because the tab at currIndex may not exist yet; a failed selection is
            // only logged.
            if (currIndex != -1) {
                tab_bottom.getTabAt(currIndex).select();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_v5;
    }


    /**
     * An update dialog returns early and skips everything below: the target tab, banner jump,
     * notification-setting prompt and push routing.
     */
    @Override
    protected void getIntent(Intent intent) {

        if (intent.hasExtra("BSNL_lacuner_click")) {
            launchClick = intent.getBooleanExtra("BSNL_lacuner_click", false);
        }
        if (intent.hasExtra("BSNL_lacuner")) {
            launch = (Launch) intent.getSerializableExtra("BSNL_lacuner");
        }

        if (launch != null) {
            //判断app版本号
            if (mPresenter.showUpdateDialog(launch)) {
                return;
            }
            // 第一次启动app弹框或者更新更新弹框
            mPresenter.buildPopDialog(context, launch);

            //判断所点击的是哪个广告
            mPresenter.isClickSplashAd(context, launchClick, launch);
        } else {
            // With no splash data, the app version is checked through inherited base-class methods
            // instead.
            getAppVersion(requestVersionInfo());
        }

        // Stored rather than selected here, because tabs are built later in initData. onNewIntent
        // consults it.
        if (intent.hasExtra("BSNL_home_tab")) {
            wantToTab = intent.getIntExtra("BSNL_home_tab", 0);
        }

        //入口action de广告页
        if (intent.hasExtra("BSNL_home_act")) {
            jumpBannerAct(intent);
        }

        mPresenter.openNotifySetting(isLogin(), context);


        //点击推送进入的主界面
        String intent_data = intent.getStringExtra("intent_data");
        String intent_title = intent.getStringExtra("intent_title");
        String intent_summary = intent.getStringExtra("intent_summary");
        // Push routing needs both non-empty data and title. The summary may be null.
        if (!TextUtils.isEmpty(intent_data) && !TextUtils.isEmpty(intent_title)) {
            PushUtil.Rount.handel(context, intent_title, intent_summary, intent_data);
        }

    }

    @Override
    protected void setStatusBar() {

        // Transparent status bar with light mode, meaning dark icons over the content.
        // onTabSelected overrides this per tab.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected void initListener() {
        // All three subscriptions are added to disposables, so they end together with the
        // activity's other subscriptions.
        disposables.add(RxBus.getDefault().toObservable(RedPacketBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(redPacketBus -> {
                    //获取红包信息
                    mPresenter.getRedPacket();
                }));

        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A login change clears startVipUrl and restarts the coupon fetch, which also
                    // resets loopNum to 1.
                    startVipUrl = "";
                    loadingCouponMessage();
                }));

        disposables.add(RxBus.getDefault().toObservable(CouponGlobalBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only coupon events that carry an activity restart the fetch; null events and
                    // events without one are ignored.
                    if (result != null && result.activity != null) {
                        //开始接口
                        loadingCouponMessage();
                    }
                }));
    }

    @Override
    protected void initData() {

        //获取红包信息
        mPresenter.getRedPacket();

        mPresenter.formH5Jump(context, getIntent().getData());


        // Binds the user's level string to the analytics SDK. A missing profile or any exception
        // binds null instead.
        try {
            PersonInfo personInfo = getPersonInfo();
            if (personInfo != null) {
                BXSensorsDataSDK.bindProper(getString(personInfo.getLevelStrId()));
            } else {
                BXSensorsDataSDK.bindProper(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BXSensorsDataSDK.bindProper(null);
        }

        String[] tabString = new String[titleId.length];
        for (int i = 0; i < titleId.length; i++) {
            tabString[i] = getString(titleId[i]);
            TabLayout.Tab tab = tab_bottom.newTab().setCustomView(mPresenter.createTabView(context, tabString[i], iconId[i]));
            if (i == 0) {
                // Tab 0's custom view gets its own click handler. Tapping it while already
                // selected posts HOME_TAB_0_SELECT instead of selecting again.
                tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tab_bottom.getSelectedTabPosition() == 0) {
                            //已经选中的情况回归到初始位置
                            RxBus.getDefault().post(new BaseBus<Integer>(IType.Bus.HOME_TAB_0_SELECT));
                        } else {
                            tab_bottom.getTabAt(0).select();
                        }
                    }
                });
            }
            // The static icon id stored as the tag is read back on select, for the gif and status
            // bar, and on unselect, to restore the icon.
            tab.setTag(iconId[i]);
            tab_bottom.addTab(tab);
        }

        // Built after initFragment has filled mFragmentList, so the adapter pages match the tabs
        // just added.
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), tabString, mFragmentList);
        vp_fragment.setAdapter(viewPagerAdapter);

        tab_bottom.setTabMode(TabLayout.MODE_FIXED);
        tab_bottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab != null) {
                    // Tabs 0 and 1 are always open. Any other tab needs login unless isNoLoginTab
                    // accepts it. Example: currIndex 0, tap tab 3 while logged out: tab 0 is
                    // reselected, the login screen opens, and currIndex stays 0.
                    if (tab.getPosition() != 0 && tab.getPosition() != 1 && !isLogin() && !isNoLoginTab(tab.getPosition())) {
                        tab_bottom.getTabAt(currIndex).select();
                        ArouterUtils.goToLogin(HomeV5Activity.this);
                        return;
                    }

                    if (isArouter) {
                        mIndex = mPresenter.findByArount(context, tab.getPosition());
                    }

                    // Broadcasts every accepted tab change, with its position, to RxBus
                    // subscribers.
                    RxBus.getDefault().post(new TabChangeBus(true, tab.getPosition()));

                    if (tab.getTag() != null) {
                        int btnIds = (int) tab.getTag();
                        if (tab.getCustomView() != null) {
                            TextView titleView = tab.getCustomView().findViewById(R.id.tv_tab_text);
                            if (titleView != null) {
                                BXSensorsDataSDK.Click.onHomeTabSelect(titleView.getText().toString());
                            }

                            // Records the navigation-menu click with the tab's visible title as an
                            // extra property.
                            BxSensorsData.getBuilder()
                                    .setEventKey("bx.home.navmenu.click")
                                    .appendExtraProperties("title", titleView.getText())
                                    .track();
                        }
                        // Swaps the static icon for its animated version, which plays once.
                        showGifBySelect((GifImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon), btnIds);
                        // The My tab uses dark status-bar mode, the strategy-icon tab gets a solid
                        // white bar, and every other tab gets a light translucent bar.
                        if (btnIds == R.drawable.tab_home_my) {
                            StatusBarUtil.setDarkMode(HomeV5Activity.this);
                            StatusBarUtil.setTranslucentForImageViewInFragment(HomeV5Activity.this, 0, null);

                        } else if (btnIds == R.drawable.tab_home_strategy) {
                            StatusBarUtil.setLightMode(HomeV5Activity.this);
                            StatusBarUtil.setColor(HomeV5Activity.this, getResources().getColor(R.color.white), 0);
                        } else {
                            StatusBarUtil.setLightMode(HomeV5Activity.this);
                            StatusBarUtil.setTranslucentForImageViewInFragment(HomeV5Activity.this, 0, null);
                        }
                    }
                }
                // Updated only after the login gate has passed. A refused tab returns before
                // reaching this line.
                currIndex = tab.getPosition();

                // Both branches end up showing mIndex. Example: if findByArount maps tab 2 to page
                // 2, page 2 is shown.
                if (mIndex == currIndex) {
                    vp_fragment.setCurrentItem(currIndex, false);
                } else {
                    vp_fragment.setCurrentItem(mIndex, false);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Putting back the static drawable from the tag replaces the gif of the tab being
                // left.
                if (tab != null) {
                    if (tab.getTag() != null) {
                        int btnIds = (int) tab.getTag();
                        ((GifImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon)).setImageResource(btnIds);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setStatusBar();

        // Starts the coupon fetch at startup. It does nothing when the user is not logged in.
        loadingCouponMessage();

        // Posted to the pager's queue so it runs after the current setup work, then shows page 0.
        vp_fragment.post(() -> {

            if (vp_fragment != null) {
                vp_fragment.setCurrentItem(0, false);
            }


        });
    }

    /**
     * Each fresh fetch resets loopNum, so the poll limit in loopCouponReq counts from this
     * request.
     */
    private void loadingCouponMessage() {
        if (isLogin()) {
            loopNum = 1;
            mPresenter.getFullCouponMessage();
        }
    }

    /**
     * Finds the tab index whose static icon matches the tag and loads the gif at the same index.
     * If no id matches, nothing changes; a gif that fails to load is only logged.
     */
    private void showGifBySelect(GifImageView gifImageView, int btnIds) {
        try {
            for (int i = 0; i < iconId.length; i++) {
                if (iconId[i] == btnIds) {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), iconGIfId[i]);
                    gifDrawable.setLoopCount(1);
                    gifImageView.setImageDrawable(gifDrawable);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LOOPER_COUNT_DOWN * 3 is 60, the number of seconds before the red-packet start at which the
     * dialog is shown.
     */
    private static final int LOOPER_COUNT_DOWN = 20;
    private Disposable mStepDisposable;
    private Disposable mCountDownDisposable;
    private Disposable mLoopCouponDisposable;


    /**
     * Both timers start only when the presenter reports isShow and a non-null bean.
     */
    @Override
    public void redPacket(RedPacketBean redPacketBean, boolean isShow) {
        if (isShow) {
            if (redPacketBean != null) {
                requestReaPacketStep(redPacketBean);
                redPacketCountDown(redPacketBean);
            }
        }

    }

    //请求红包链接
    private void requestReaPacketStep(RedPacketBean result) {

        // intervalRange(0, n, 0, 1s) emits n values, the first one immediately, so completion
        // comes about n-1 seconds later. Example: request_step 5 completes at about 4 s and calls
        // getRedPacket again. Any previous timer is disposed first, so only one runs.
        if (result != null && result.request_step > 0) {


            if (mStepDisposable != null) {
                mStepDisposable.dispose();
            }
            mStepDisposable = Flowable.intervalRange(0, result.request_step, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong ->
                    {

                    })
                    .doOnComplete(() -> {

                        //请求接口
                        mPresenter.getRedPacket();

                    }).doOnError(Throwable::printStackTrace)
                    .subscribe();
        }
    }

    //红包倒计时
    private void redPacketCountDown(RedPacketBean result) {

        // Example: start 300 after system time gives seconds = 300, which is at least 60, so a
        // timer of 240 emissions completes about 239 s later, near the 60-second mark. A value of
        // 45 shows the dialog at once, and 0 or less shows nothing.
        long seconds = result.start_time - result.system_time;
        if (seconds > 0) {
            //判断倒计时是否小于60s
            if (seconds < LOOPER_COUNT_DOWN * 3) {
                //判断是否处于弹框状态
                if (mPresenter.isTopActivity(HomeV5Activity.this))
                    mPresenter.buildRedPacketPopDialog(context, result.red_bag_rain);
            } else {

                if (mCountDownDisposable != null) {
                    mCountDownDisposable.dispose();
                }
                mCountDownDisposable = Flowable.intervalRange(0, seconds - LOOPER_COUNT_DOWN * 3, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong ->
                        {

                        })
                        .doOnComplete(() -> {
                            //判断是否处于弹框状态
                            if (mPresenter.isTopActivity(HomeV5Activity.this)) {
                                mPresenter.buildRedPacketPopDialog(context, result.red_bag_rain);
                                if (mCountDownDisposable != null) {
                                    mCountDownDisposable.dispose();
                                    mCountDownDisposable = null;
                                }
                            }
                        }).doOnError(Throwable::printStackTrace)
                        .subscribe();
            }

        }
    }

    public void startHomeVip() {
        MemberCenterActivity.start(getContext());
    }


    TextView tvMore;

    private PopupWindow popupWindow;

    private String startVipUrl;

    /**
     * The message is captured in the click listener, so a later call replaces the popup and with
     * it the message that clicks act on.
     */
    private void showTopWindow(Activity activity, BHSFullGiveMessage bhsFullGiveMessage) {
        // Any earlier popup is dismissed, and the popup view and its click handling are built
        // again from the message passed on each call.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            LinearLayout mLinearLayout = new LinearLayout(activity);
            View view = mLayoutInflater.inflate(R.layout.pop_global_coupon, mLinearLayout);
            View root_layout = view.findViewById(R.id.root_layout);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tv_sub = view.findViewById(R.id.tv_sub);
            tvMore = view.findViewById(R.id.tv_more);
            tvName.setText(bhsFullGiveMessage.title);
            tv_sub.setText(bhsFullGiveMessage.subTitle);

            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupTopAnim);
            popupWindow.setFocusable(false);
            // Turning off clipping lets the popup draw at the very top of the window, into the
            // status-bar area.
            popupWindow.setClippingEnabled(false);
            BsnlStatusBarUtil.addBarHeigh(activity, root_layout);
            popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NONE opens the coupon list. URL opens a web view. IN_PAGE builds a Goods
                    // from inpageData for Banner.bannerJump, or opens the list if inpageData is
                    // missing. Any other type only dismisses the popup.
                    if (bhsFullGiveMessage != null && !TextUtils.isEmpty(bhsFullGiveMessage.linkType)) {
                        switch (bhsFullGiveMessage.linkType) {
                            case "NONE":
                                startActivity(CouponListActivity.class);
                                break;
                            case "URL":
                                ArouterUtils.goToWebView(context, bhsFullGiveMessage.title, bhsFullGiveMessage.link, true, false, fromPage, true, firstSeat);
                                break;
                            case "IN_PAGE":
                                if (bhsFullGiveMessage.inpageData != null) {
                                    Goods goods = new Goods();
                                    goods.type = bhsFullGiveMessage.inpageData.type;
                                    goods.type_val = bhsFullGiveMessage.inpageData.typeVal;
                                    goods.title = bhsFullGiveMessage.inpageData.title;
                                    goods.from_type = bhsFullGiveMessage.inpageData.fromType;
                                    Banner.bannerJump(context, goods, "coupon_list", "优惠券");
                                } else {
                                    startActivity(CouponListActivity.class);
                                }
                                break;
                        }
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        // The action label follows the link type. Other types keep the layout's default text.
        if (bhsFullGiveMessage != null && !TextUtils.isEmpty(bhsFullGiveMessage.linkType)) {
            switch (bhsFullGiveMessage.linkType) {
                case "NONE":
                    tvMore.setText(getString(R.string.str_see_more));
                    break;
                case "URL":
                case "IN_PAGE":
                    tvMore.setText(getString(R.string.str_used));
                    break;
            }
        }
        // Shown on the decor view of the activity passed in, which onFullCouponMessage takes from
        // AppManager and may be a different screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        //5秒后自动关闭
        handler.removeMessages(1);

        // Any pending dismissal is cleared first, so the five seconds restart with each new popup
        // instead of an older message closing it early.
        handler.sendEmptyMessageDelayed(1, 5000);

    }


    /**
     * Any message dismisses the current popup. The handler runs on the looper of the thread that
     * created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * 轮询次数
     */
    private int loopNum = 1;

    /**
     * Poll budget: loopNum starts at 1 and rises after each wait, and at 7 polling stops. This
     * allows at most six delayed requests after the first, each about 19 s apart, because the 20
     * emissions begin at zero.
     */
    private void loopCouponReq() {
        setLoopCouponDisposable();

        if (!isLogin()) {
            return;
        }

        if (loopNum > 6) {
            return;
        }

        mLoopCouponDisposable = Flowable.intervalRange(0, 20, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong ->
                {

                })
                .doOnComplete(() -> {

                    if (!isLogin()) {
                        return;
                    }

                    loopNum++;

                    //请求接口
                    mPresenter.getFullCouponMessage();

                }).doOnError(throwable -> {
                    // On error the timer is disposed and no further request follows.
                    throwable.printStackTrace();
                    setLoopCouponDisposable();
                }).subscribe();

    }

    private void setLoopCouponDisposable() {
        if (mLoopCouponDisposable != null) {
            mLoopCouponDisposable.dispose();
            mLoopCouponDisposable = null;
        }
    }

    /**
     * Success with a message shows the popup and stops polling. Success without one, or any
     * failure, schedules another poll. With no current activity nothing happens, and polling is
     * not restarted.
     */
    @Override
    public void onFullCouponMessage(boolean isSuccess, BHSFullGiveMessage bhsFullGiveMessage) {
        if (isSuccess) {
            if (bhsFullGiveMessage == null) {
                //轮询接口
                loopCouponReq();
            } else {
                //显示优惠券控件
                if (AppManager.getInstance().getCurrentActivity() != null) {
                    showTopWindow(AppManager.getInstance().getCurrentActivity(), bhsFullGiveMessage);
                    setLoopCouponDisposable();
                }
            }
        } else {
            loopCouponReq();
        }


    }

    /**
     * Position must be a valid list index (0 to 3 after initFragment), or get throws. The result
     * depends only on the fragment's runtime type at that position.
     */
    private boolean isNoLoginTab(int position) {
        if (mFragmentList != null && mFragmentList.get(position) instanceof HomeMaterialFragment2) {
            return true;
        }
        return false;
    }
}
