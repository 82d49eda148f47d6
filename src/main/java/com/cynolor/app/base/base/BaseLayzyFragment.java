/*
 * Extends the lazy fragment base with shared page plumbing: tracking arguments, an optional
 * EventBus subscription, a container for RxJava subscriptions, a load-state service, login checks,
 * error display and a click throttle. Arguments are read and the bus is joined in onCreateView. In
 * onDestroy, subscriptions are disposed, the load service is reset and the bus is left. Subclasses
 * turn the bus on by overriding isBindEventBus.
 */
package com.cynolor.app.base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.base.BaseLazyFragment;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLayzyFragment<T extends BasePresenter> extends BaseLazyFragment<T> {

    /**
     * May stay null; every use in this class checks for null first.
     */
    protected LoadService loadService;  //缺省页

    /**
     * Disposed in onDestroy; a disposed container disposes anything added to it later.
     */
    public CompositeDisposable disposables = new CompositeDisposable(); // rxjava回收者

    public String firstSeat; // 参数中的打点位置
    public String fromPage; // 参数中的来源页面

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            firstSeat = getArguments().getString("BSNL_firstseat");
            fromPage = getArguments().getString("BSNL_from_page");
        }
        // The isRegistered check keeps a recreated view from registering the fragment twice, since
        // onCreateView can run more than once before onDestroy.
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        if (loadService != null) {
            loadService.showSuccess();
            loadService = null;
        }
        // isBindEventBus must return the same value for the fragment's whole life so this matches
        // the registration in onCreateView.
        if (isBindEventBus())
            EventBus.getDefault().unregister(this);
    }

    /**
     * 返回是否登录
     *
     * @return boolean
     */
    public synchronized boolean isLogin() {
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }


    /**
     * 判断是否登录，未登录时可跳转到登录页面
     *
     * @param goToLogin 是否跳转到登录页面， true：是，false:否
     * @return true 是  false 否
     */
    public synchronized boolean isLogin(boolean goToLogin) {
        boolean isLogin = isLogin();
        if (!isLogin && goToLogin) {
            ArouterUtils.goToLogin(getContext());
        }
        return isLogin;
    }

    @Override
    public void showError(String msg, boolean isNet) {
        // The message is toasted, and the error page is shown only for network errors. If the
        // current load layout has the title view, the message replaces its title text.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
        if (isNet) {
            if (null != loadService)
                loadService.showCallback(ErrorCallback.class);
        }
        if (null != loadService && !TextUtils.isEmpty(msg)) {
            View view = loadService.getLoadLayout();
            if (null != view && null != view.findViewById(R.id.loadsir_tv_title)) {
                TextView loadsir_tv_title = (TextView) view.findViewById(R.id.loadsir_tv_title);
                if (null != loadsir_tv_title) {
                    loadsir_tv_title.setText(msg);
                }
            }
        }
    }

    /**
     * Static, so the throttle is shared by every instance of this class and its subclasses.
     */
    private static long lastClickTime;

    /**
     * 防止连续点击
     *
     * @return true 快速点击    false 正常点击
     */
    protected static synchronized boolean isFastDoubleClick() {
        // 点击间隔时间间隔
        long timeD = 1000;
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        // Example: with the last accepted click at 10,000 ms, a click at 10,600 is fast and leaves
        // the timestamp unchanged, while one at 11,200 is accepted and becomes the new timestamp.
        // A negative gap counts as a normal click.
        if (timeInterval >= 0 && timeInterval <= timeD) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 是否开启eventBus 默认关闭，需要开启eventBus 相关功能，需要覆盖这个方法 且设置为true。
     *
     * @return 是否注册eventBus
     */
    protected boolean isBindEventBus() {
        return false;
    }
}
