/*
 * Loads paged best-seller data for the user id cached under tag_cacheuid, and records a statistic
 * for a chosen seller. Both requests run through RxSchedulers bound to the lifecycle provider, and
 * their results go back through view callbacks.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoSeller;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IPushTodayContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model.PushTodayModel;

public class PushTodayPresenter extends BasePresenter<IPushTodayContract.Model, IPushTodayContract.View> implements IPushTodayContract.Presenter {

    @Override
    protected IPushTodayContract.Model createModel() {
        return new PushTodayModel();
    }


    @Override
    public void getListBestSeller(int pageNum, int pageSize) {
        // Sends the page number and size with the cached user id. Success forwards the data with
        // the server message; failure sends null and the message, then also calls showError.
        getModel().getListBestSeller(pageNum, pageSize, BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.<BaseHttpResult<HomeInfoSeller>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeInfoSeller>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeInfoSeller> result) {
                        getView().onGetListBestSeller(result.getData(), true, result.msg);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetListBestSeller(null, false, msg);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void addStatisticRecord(final BestSeller bestSeller, String keyword, int from) {
        // Sends the cached user id, the seller's name and its commodityId in two argument
        // positions. The same seller object returns to the view only on success; failure goes only
        // to showError.
        getModel().addStatisticRecord(BsnlCacheSDK.getString("tag_cacheuid"), bestSeller.commodityName, bestSeller.commodityId, bestSeller.commodityId, keyword, from)
                .compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        getView().onAddStatisticRecord(true, bestSeller);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
