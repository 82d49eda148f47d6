/*
 * Route interceptor that logs each navigation's path, also logs the extra when it equals
 * AUTHENTICATION_ID, and then always lets routing continue.
 */
package com.elnovio.arouter.interceptor;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.elnovio.arouter.global.ArouterSettings;

/**
 * 注意：拦截器会在跳转之间执行.
 * 多个拦截器默认按优先级顺序依次执行.
 * {@link InterceptorCallback} 中的onContinue(Postcard)或onInterrupt(Throwable)是必须调用的方法。
 * onContinue(Postcard) 表示事情处理完成了，继续路由。
 * onInterrupt(Throwable) 表示拦截，不再继续路由。
 */
public class TestInterceptor implements IInterceptor {
    private static final String TAG = "TestInterceptor";


    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        Log.i(TAG, "process: path=" + postcard.getPath());

        int extra = postcard.getExtra();
        // Only the authentication id is logged; other extras pass through without any check.
        if (ArouterSettings.AUTHENTICATION_ID == extra) {
            Log.i(TAG, "process: extra=" + extra);
        }
        // Continuing on every path means this interceptor never blocks a route.
        callback.onContinue(postcard);  // 处理完成，交还控制权
    }

    /**
     * Context received in init; it holds null until ARouter calls init.
     */
    Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
        Log.e("testService", TestInterceptor.class.getName() + " has init.");
    }

}
