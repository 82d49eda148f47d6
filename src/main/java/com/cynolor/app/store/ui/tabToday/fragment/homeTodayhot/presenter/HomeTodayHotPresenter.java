/*
 * Each public method loads one piece of home-screen data: it takes the model's Observable,
 * composes it with RxSchedulers bound to the lifecycle provider, and subscribes a MyBaseObserver
 * that reports to the View. Success passes true, t.getData() and an empty message; failure passes
 * false, null data and the observer's message. The four methods share only the model and view from
 * BasePresenter and can be called in any order.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.contract.IHomeTodayHotContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.model.HomeTodayHotModel;

import java.util.List;

public class HomeTodayHotPresenter extends BasePresenter<IHomeTodayHotContract.Model, IHomeTodayHotContract.View> implements IHomeTodayHotContract.Presenter {

    @Override
    protected IHomeTodayHotContract.Model createModel() {
        // Returns a new HomeTodayHotModel on every call, so all requests here go through the
        // Retrofit-backed model.
        return new HomeTodayHotModel();
    }

    @Override
    public void getHomeListInfo() {
        getModel().getHomeListInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeInfo> t) {
                        // A null result sends no callback at all, so the View gets neither success
                        // nor failure in that case.
                        if (t != null) {
                            getView().onGetHomeList(t.getData(), true, "");
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not passed on, so the View can only tell failures apart by
                        // msg.
                        getView().onGetHomeList(null, false, msg);
                    }
                });

    }

    @Override
    public void getMessageStatistics() {
        getModel().getMessageStatistics()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageStatistics>>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageStatistics>> t) {
                        getView().onGetMessageStatistics(true, t.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetMessageStatistics(false, null, msg);
                    }
                });
    }

    @Override
    public void getHomeListInfoV5() {
        getModel().getHomeInfoV5()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeInfoV5>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeInfoV5> t) {
                        getView().onGetHomeV5(true, t.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The failure message is dropped because onGetHomeV5 takes no message,
                        // leaving the View with false and null.
                        getView().onGetHomeV5(false, null);
                    }
                });
    }

    @Override
    public void getSearchSuggest() {
        getModel().getRecommendList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SearchRecommend>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SearchRecommend> t) {
                        // An empty string stands for no message on success, matching the other
                        // success paths.
                        getView().onSearchSuggest(true, t.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onSearchSuggest(false, null, msg);
                    }
                });
    }

}
