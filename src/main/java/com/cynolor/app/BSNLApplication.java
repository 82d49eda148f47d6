package com.cynolor.app;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.cynolor.sdk.appconfig.interfaces.IAppConfigCallback;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

/**
 * The real application that SophixStubApplication hands over to.
 */
public class BSNLApplication extends BaseApplication {
    public static final String APP_CONFIG_KEY = "YOUR_APP_CONFIG_KEY";
    public static final String APP_CONFIG_SECRET = "YOUR_APP_CONFIG_SECRET";

    /**
     * MMKV and the remote config come first: the cache, the interceptors and ArouterUtils read
     * them from the first screen on. A config update posts BaseBus(-2), which makes each screen
     * read its poplayer and version config again.
     */
    @Override
    protected void initApplication() {
        BsnlCacheSDK.initMMKV();
        new AppConfigSDK().init(this, APP_CONFIG_KEY, APP_CONFIG_SECRET, new IAppConfigCallback() {
            @Override
            public void update() {
                RxBus.getDefault().post(new BaseBus(IType.Bus.UPDATE_POP_WINDOW));
            }
        });
        AppConfigSDK.getInstance().initConfig(EnvironmentSwitcher.getBxOSSEnvironment(this, false));
        super.initApplication();
        PushUtil.Base.init(this);
    }
}
