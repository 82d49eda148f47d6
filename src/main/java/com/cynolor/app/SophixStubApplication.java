/*
 * Boots the Sophix hot-patch library before the app's own Application class runs.
 * attachBaseContext installs MultiDex, then initSophix configures the manager with the installed
 * version name and a debug flag and starts patch loading. The nested stub's annotation names
 * BSNLApplication as the class Sophix hands control to. The load callback sets
 * BaseApplication.isRestatApp when a patch has been preloaded and needs a restart to apply.
 */
package com.cynolor.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.cynolor.app.base.base.BaseApplication;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 阿里热更新入口
 */
public class SophixStubApplication extends SophixApplication {

    @Override
    protected void attachBaseContext(Context context) {
        // super must run first so the context is attached before MultiDex and the package manager
        // lookup in initSophix use it.
        super.attachBaseContext(context);
        MultiDex.install(this);
        initSophix();
    }

    /**
     * 初始化 Sophix 并注册补丁加载回调
     */
    private void initSophix() {
        // "0.0.0" is the version passed to Sophix whenever the package lookup throws, because the
        // exception is swallowed.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // The debug flag is read from FLAG_DEBUGGABLE in the application info, so debug mode
        // follows whether the build is marked debuggable.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)//不设置密钥
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.d("bsnl", "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.d("bsnl", "sophix preload patch success. restart app to make effect.");
                            // A shared static flag, so other code can find out that a restart is
                            // pending.
                            BaseApplication.isRestatApp = true;
                        }
                        Log.d("bsnl", "sophix mode——" + mode + "，code=" + code + "，info=" + info + "，ver=" + handlePatchVersion);
                    }
                }).initialize();
    }

    /**
     * The empty class only carries the annotation that tells Sophix which real Application class
     * to load.
     */
    @SophixEntry(BSNLApplication.class)
    static class RealApplicationStub {
    }
}
