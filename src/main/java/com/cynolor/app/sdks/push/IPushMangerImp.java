/*
 * Base for push channels; keeps the application in a weak reference, plus the debug flag.
 * Subclasses must call super.initPush: getContext throws NullPointerException before it and
 * returns null once the application is collected.
 */
package com.cynolor.app.sdks.push;

import android.app.Application;
import android.support.annotation.CallSuper;

import com.cynolor.app.sdks.log.LogTag;

import java.lang.ref.WeakReference;

public abstract class  IPushMangerImp  implements IPushManagerSDK{
    protected boolean isDebug = false;
    protected WeakReference<Application> weakApplication;
    /**
     * 日志tag
     * */
    public LogTag TAG = LogTag.BSNL_PUSH;
    protected Application getContext(){
        return weakApplication.get();
    }

    @CallSuper
    @Override
    public void initPush(Application app, boolean isDebug) {
       weakApplication = new WeakReference<>(app);
       this.isDebug = isDebug;
    }


}
