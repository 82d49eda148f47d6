/*
 * Sets up the app process when initApplication runs. Lifecycle tracking comes first, then logging,
 * cache, crash handling, routing, analytics and a commerce SDK, then load-state pages, toast
 * placement, the local database and share layouts. After those come crash reporting, the web core,
 * video player, customer service and downloader, and last a second commerce SDK. The lifecycle
 * callbacks keep the app manager's activity stack and current activity up to date and, with
 * onTrimMemory, detect a return from the background to post a coupon event. The database session
 * is held statically, and helpers switch server environments and start further monitoring SDKs.
 */
package com.cynolor.app.base.base;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.bsnl_share.ShareConfigure;
import com.cynolor.app.base.util.CrashInstall;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback2;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.type.BxDefaultLayoutType;
import com.cynolor.app.base.widget.share.type.BxLiveLayoutType;
import com.cynolor.app.base.widget.share.type.BxNewMemberLayoutType;
import com.cynolor.app.base.widget.share.type.GoodsDetailsLayoutType;
import com.cynolor.app.base.widget.share.type.NormalLayoutType;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.greendao.MySqliteOpenHelper;
import com.cynolor.app.greendao.auto.DaoMaster;
import com.cynolor.app.greendao.auto.DaoSession;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.CouponGlobalBus;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.elnovio.arouter.navigator.Navigator;
import com.downloader.PRDownloader;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.kingja.loadsir.core.LoadSir;
import com.meituan.android.walle.WalleChannelReader;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.sobot.chat.SobotApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;

import java.util.HashMap;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BaseApplication extends com.cynolor.app.frame.app.BaseApplication {
    public final String SENSORS_EVENT_NAME = "bixuan_event";
    public static final String appKey = "YOUR_KEPLER_APP_KEY";
    public static final String keySecret = "YOUR_KEPLER_APP_SECRET";
    /**
     * Set in onTrimMemory when the UI is hidden and cleared on the next activity resume, so the
     * coupon event fires once per return to the foreground.
     */
    private boolean isBackGround;

    /**
     * Returns the object the constructor last recorded; it builds a new one itself only when no
     * instance has been constructed yet.
     */
    public static BaseApplication getInstance() {
        synchronized (BaseApplication.class) {
            if (instance == null) {
                instance = new BaseApplication();
            }
        }
        return instance;
    }

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    /**
     * Lifecycle callbacks are registered before anything else so every activity created afterwards
     * is tracked.
     */
    protected void initApplication() {
        registerActivityLifecycleCallbacks(mCallbacks);
        initBase();
        initView();
        initSupport();
        initJd();
    }

    /**
     * Starts the SDK asynchronously; success or failure is only logged, so start-up continues
     * either way.
     */
    private void initJd() {
        KeplerApiManager.asyncInitSdk(this, appKey, keySecret,
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler",
                                "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                    }
                });
    }

    /**
     * The cache is initialised before initSensorsDataSDK, which reads the cached user from it.
     */
    protected void initBase() {
        LogSDK.init();
        BsnlCacheSDK.init();
        CrashInstall.getInstance().init(this);
        Navigator.getInStance().init();
        ARouter.init(this);
        initSensorsDataSDK();
        initAlibc();

    }

    /**
     * When any of the three API modules changes, the chosen alias is applied to all three so they
     * stay on matching environments. In each module the entry whose alias equals the new one is
     * checked and saved, and every other entry is unchecked. For example, picking alias test in
     * the V2 list also selects and saves the test entries of the V1 and BHS lists. A module with
     * no entry of that alias ends with none checked and nothing saved.
     */
    private void switchEnvironment(ModuleBean moduleBean, EnvironmentBean old, EnvironmentBean newEnv) {

        if (moduleBean.equals(EnvironmentSwitcher.MODULE_BXAPIV1) ||
                moduleBean.equals(EnvironmentSwitcher.MODULE_BXAPIV2) ||
                moduleBean.equals(EnvironmentSwitcher.MODULE_BHSAPIV1)) {
            //点击环境切换点击后默认切换BXAPI BXAPIV2和BHSAPI
            String oldAlias = newEnv.getAlias();
            {
                //对应切换
                for (EnvironmentBean evb : EnvironmentSwitcher.MODULE_BXAPIV1.getEnvironments()) {
                    if (evb.getAlias().equals(oldAlias)) {
                        evb.setChecked(true);//确保唯一性
                        EnvironmentSwitcher.setBxAPIV1Environment(this, evb);//根据环境新的配置参数重启生效
                    } else {
                        evb.setChecked(false);
                    }
                }
            }
            {
                //对应切换
                for (EnvironmentBean evb : EnvironmentSwitcher.MODULE_BXAPIV2.getEnvironments()) {
                    if (evb.getAlias().equals(oldAlias)) {
                        evb.setChecked(true);//确保唯一性
                        EnvironmentSwitcher.setBxAPIV2Environment(this, evb);//根据环境新的配置参数重启生效
                    } else {
                        evb.setChecked(false);
                    }
                }
            }
            {
                //对应切换
                for (EnvironmentBean evb : EnvironmentSwitcher.MODULE_BHSAPIV1.getEnvironments()) {
                    if (evb.getAlias().equals(oldAlias)) {
                        evb.setChecked(true);//确保唯一性
                        EnvironmentSwitcher.setBHSAPIV1Environment(this, evb);//根据环境新的配置参数重启生效
                    } else {
                        evb.setChecked(false);
                    }
                }
            }
            ToastUtils.showShort("切换碧选--》" + newEnv.getAlias());
        } else if (moduleBean.equals(EnvironmentSwitcher.MODULE_SENSORSAPI)) {
            //sdk类型的重新配置一下
            BXSensorsDataSDK.init(getApplicationContext(), newEnv.getUrl(), SENSORS_EVENT_NAME);
            // The analytics SDK is re-initialised with the new URL right away, yet the message
            // asks for a restart before it takes effect.
            ToastUtils.showShort("重启app后生效\n切换深策环境为" + newEnv.getAlias());
        } else if (moduleBean.equals(EnvironmentSwitcher.MODULE_H5API)) {
            // Only a message is shown for the H5 module; nothing is reconfigured here.
            ToastUtils.showShort("切换H5环境为" + newEnv.getAlias());
        } else if (moduleBean.equals(EnvironmentSwitcher.MODULE_COMMISSIONHELPERAPI)) {
            // Sets the base URL for the commission API client; the message still asks for a
            // restart.
            CommissionRetrofitUtils.setBaseUrl(newEnv.getUrl());
            ToastUtils.showShort("重启app后生效\r\n切换佣金助手api环境为" + newEnv.getAlias());
        } else if (moduleBean.equals(EnvironmentSwitcher.MODULE_BXOSS)) {
            // Points the update check URL of the app config SDK at the new environment.
            AppConfigSDK.getInstance().setUpdateUrl(newEnv.getUrl());
            ToastUtils.showShort("切换OSS为" + newEnv.getAlias());
        }
    }

    /**
     * Starts the commerce SDK asynchronously with empty callbacks, so its outcome does not affect
     * start-up.
     */
    private void initAlibc() {
        // 初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Activities are added to AppManager on create and removed on destroy. The current activity is
     * set on start and on resume and cleared on pause, so it is null between a pause and the next
     * resume.
     */
    private Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getInstance().setCurrentActivity(activity);
            // Only the first resume after the app went to the background posts the coupon event;
            // the flag is cleared before posting.
            if (isBackGround) {
                isBackGround = false;//判断是否从后台进入app
                RxBus.getDefault().post(new CouponGlobalBus(activity));//发送全局进入前台优惠券弹窗的rxbus
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AppManager.getInstance().setCurrentActivity(null);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }
    };

    protected void initView() {
        initLoadSir();
        configToast();
        initGreenDao();
        initShare();
    }

    /**
     * Crash reporting starts with debug mode off; the web core, the player engine, customer
     * service and the downloader follow.
     */
    protected void initSupport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initTbs();
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        //客服系统 key
        SobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");
        PRDownloader.initialize(getApplicationContext());
    }

    protected void configToast() {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * LoadingCallback is the default, so a page wrapped by LoadSir starts in its loading state
     * until another callback or success is shown.
     */
    protected void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new EmptyCallback2())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * Each layout class is registered under its type key before the builder selects TYPE_DEFAULT,
     * one of the registered types, as the default layout and sets the save path from ImageUtils.
     */
    protected void initShare() {
        ShareConfigure.Register()
                .addLayutType(BsnlLayoutType.TYPE_NORMAL, NormalLayoutType.class)
                .addLayutType(BsnlLayoutType.TYPE_DEFAULT, BxDefaultLayoutType.class)
                .addLayutType(BsnlLayoutType.TYPE_GOODS_DETAILS, GoodsDetailsLayoutType.class)
                .addLayutType(BsnlLayoutType.TYPE_LIVE, BxLiveLayoutType.class)
                .addLayutType(BsnlLayoutType.TYPE_DEFAULT_NEW_MEMBER, BxNewMemberLayoutType.class)
                .commit();
        ShareConfigure.Builder()
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT)
                .setSavePath(ImageUtils.getPath(getContext()))
                .setViewPage(true)
                .setCardScale(0.92f)
                .commit();
    }

    /**
     * Configures the analytics SDK: version before init, page auto-tracking turned off after init,
     * then the channel read from the installed package.
     */
    protected void initAliMan() {
        MANService manService = MANServiceProvider.getService();

        // 在调用init之前，设置自定义的app版本，因为app version不能为空
        manService.getMANAnalytics().setAppVersion(AppUtils.getVersionName(this));

        //调用前面应该先调setAppVersion
        manService.getMANAnalytics().init(this, getApplicationContext());

        // 关闭 SDK 对页面的自动追踪。调用位置必须在init之后
        manService.getMANAnalytics().turnOffAutoPageTrack();

        // 设置渠道信息
        manService.getMANAnalytics().setChannel(WalleChannelReader.getChannel(getApplicationContext()));
    }

    /**
     * Builds the monitoring config from the app version, the package channel and the cached phone
     * number, adds four plugins and only then starts the SDK. Server-side reporting is opened
     * after start. The cache must already be initialised for the nickname lookup.
     */
    protected void initALICarch() {
        AliHaConfig config = new AliHaConfig();
        config.appKey = "YOUR_EMAS_APP_KEY";
        config.appVersion = AppUtils.getVersionName(this);

        config.appSecret = "YOUR_EMAS_APP_SECRET";

        //渠道
        config.channel = WalleChannelReader.getChannel(getApplicationContext());

        //userNick为业务侧用户登录的昵称(用户名)
        config.userNick = BsnlCacheSDK.getString("tag_cachePHONE");

        config.application = this;

        /***************
         * rsa秘钥
         ***************/
        config.rsaPublicKey = "YOUR_EMAS_RSA_PUBLIC_KEY";
        config.context = getContext();

        config.isAliyunos = false;

        //设置插件
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog);
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().addPlugin(Plugin.onlineMonitor);
        AliHaAdapter.getInstance().addPlugin(Plugin.watch);

        /**
         * 启动 SDK
         */
        AliHaAdapter.getInstance().start(config);

        // 开启EMAS服务端现象上报
        AliHaAdapter.getInstance().openPublishEmasHa();
    }

    /**
     * Logs the user out when the API recorded last time is non-empty and differs from the given
     * one, then always records the given one. For example, stored A and given B logs out and
     * stores B; on first run nothing is stored, so there is no logout.
     */
    private void isDiffEnv(String cacheApi) {
        String lsatApi = BsnlCacheSDK.getString("tag_cachelast_api");
        if (!TextUtils.isEmpty(lsatApi) && !lsatApi.equals(cacheApi)) {
            LoginSDK.logout("api不一致，清除缓存退出");
        }
        BsnlCacheSDK.put("tag_cachelast_api", cacheApi);
    }

    /**
     * Starts the analytics SDK with the URL of the saved sensors environment, then binds a user
     * property. When a user is cached, the property is the cached user's level text; otherwise it
     * is null. Any exception while reading or casting the cached object also binds null, so
     * start-up is not interrupted.
     */
    private void initSensorsDataSDK() {
        String env = EnvironmentSwitcher.getSensorsAPIEnvironment(getContext(), false);
        BXSensorsDataSDK.init(getApplicationContext(), env, SENSORS_EVENT_NAME);
        try {
            PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            if (personInfo != null) {
                BXSensorsDataSDK.bindProper(getString(personInfo.getLevelStrId()));
            } else {
                BXSensorsDataSDK.bindProper(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BXSensorsDataSDK.bindProper(null);
        }
    }

    /**
     * 初始化X5内核，传入ApplicationContext：
     * onCoreInitFinished()：不管X5核心引擎是否初始化成功，都会调用；
     * onViewInitFinished(boolean isX5)：isX5=true时采用X5内核，isX5=false时采用WebKit内核。
     */
    public void initTbs() {
        QbSdk.initX5Environment(getApplicationContext(),
                new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean isX5) {
                        LogSDK.d(" ————tbs————onViewInitFinished is " + isX5);
                    }

                    @Override
                    public void onCoreInitFinished() {
                        LogSDK.d(" —————tbs———onCoreInitFinished ");
                    }
                });
        // The TBS settings are applied in a try block, so a failure there is only printed and
        // start-up continues.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so getDaoSession works without an instance; it stays null until initGreenDao has run.
     */
    private static DaoSession daoSession;

    /**
     * Opens or creates bsnl.db through the migration-aware helper and keeps one writable session
     * for the whole process. The database is opened synchronously during start-up.
     */
    private void initGreenDao() {
        MigrationHelper.DEBUG = false;
        MySqliteOpenHelper openHelper = new MySqliteOpenHelper(getApplicationContext(), "bsnl.db", null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 判断app是否退至后台
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isBackGround = true;
            Log.i("bo", "APP遁入后台");
        }
    }
}
