/*
 * Fetches the home-page info from the store service and keeps it in the temporary cache, where
 * HomeJumpUtils.jumpBefore later reads it back under the same key. Callers reach the single
 * instance through getInstance, then call getHomeListInfoV5, which returns at once while the
 * request runs asynchronously. The request is bound to the view's lifecycle only when the view is
 * a LifecycleProvider. On success the data and a non-blank sign URL are cached; on failure nothing
 * is cached and nothing is shown.
 */
package com.cynolor.app.store.ui.tabToday.utils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * Description  Home 数据面板统一管理工具
 */
public class HomeInfoUtils {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile HomeInfoUtils instance = null;

    public static HomeInfoUtils getInstance() {
        if (instance == null) {
            synchronized (HomeInfoUtils.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new HomeInfoUtils();
                }
            }
        }
        return instance;
    }

    public void getHomeListInfoV5(IView iView) {
        RetrofitUtils.getStoreService().getHomeInfoV5_5()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider(iView)))
                .subscribe(new MyBaseObserver<HomeInfoV5_5>(iView, false) {

                    @Override
                    public void onSuccess(BaseHttpResult<HomeInfoV5_5> homeInfoV5Result) {
                        super.onSuccess(homeInfoV5Result);
                        // The data is stored as returned, before the null check below.
                        BsnlCacheTemporarySDK.put("tag_temporary_cachehome_detail_v5_5", homeInfoV5Result.getData());
                        // StringUtils.isNotBlank also rejects whitespace-only URLs, and in that
                        // case a previously cached sign URL is left in place.
                        if (homeInfoV5Result.getData() != null && StringUtils.isNotBlank(homeInfoV5Result.getData().jumpSignUrl)) {
                            BsnlCacheTemporarySDK.put("tag_temporary_cachejump_sign_url", homeInfoV5Result.getData().jumpSignUrl);
                        }
                    }

                    // Failures are swallowed: no cache update and no error sent to the view.
                    @Override
                    public void onFailure(String errMsg, boolean isNetWork) {
                    }
                });
    }

    /**
     * Returns null when iView is null or does not implement LifecycleProvider; otherwise the view
     * itself is cast and returned.
     */
    protected <T> LifecycleProvider<T> getLifecycleProvider(IView iView) {
        return iView != null && iView instanceof LifecycleProvider ? (LifecycleProvider<T>) iView : null;
    }


}
