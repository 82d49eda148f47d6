// Stand-in for Sophix's SophixManager: takes the settings; there is no patch server, so initialize reports "no patch".
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    public static final int MODE_LOAD = 0;
    public static final int CODE_REQ_NOPATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener patchLoadStatusListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * These setters ignore their argument and keep nothing, while Sophix stores each setting for
     * use by initialize.
     */
    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(MODE_LOAD, CODE_REQ_NOPATCH, "no patch", 0);
        }
    }
}
