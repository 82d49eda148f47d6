/*
 * Loads poster pages and per-item counters for a list view. getList subscribes through
 * RxSchedulers.applySchedulers with the lifecycle provider and reports to the view's setListData
 * or onListError. getCounter sets the io and main-thread schedulers directly and reports only
 * non-null counts through setCounter. The channel id and page go to the model, which sends an
 * empty sort value.
 */
package com.cynolor.app.store.ui.tabStrategy.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabStrategy.contract.IPosterContract;
import com.cynolor.app.store.ui.tabStrategy.model.PosterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PosterPresenter extends BasePresenter<IPosterContract.Model, IPosterContract.View> implements IPosterContract.Presenter {
    @Override
    protected IPosterContract.Model createModel() {
        return new PosterModel();
    }

    @Override
    public void getList(final boolean isRefresh, String channelId, final int page, final int page_size) {
        getModel()
                .getList(channelId, page, page_size)
                .compose(RxSchedulers.<BaseHttpResult<BussinessCollegeSearch>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BussinessCollegeSearch>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BussinessCollegeSearch> result) {
                        // A missing wrapper, data or busArticleList each turns into the generic
                        // unknown-error message, which is shown through onListError.
                        if (result != null && result.getData() != null && result.getData().busArticleList != null) {
                            List<BussinessCollegeArticle> list = result.getData().busArticleList;
                            // isNoMore is true only when fewer than page_size items come back.
                            // With page_size 20, a page of 20 items gives false, and a page of 0
                            // to 19 items gives true.
                            PosterPresenter.this.getView().setListData(isRefresh, list, list.size() >= page_size ? false : true);
                        } else
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {
                        PosterPresenter.this.getView().onListError(msg);
                    }

                });
    }

    @Override
    public void getCounter(String typeVideo, final long id) {
        getModel()
                .getCounter(typeVideo, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        // A null count is skipped. Failures go to the empty onFailure, so the view
                        // receives nothing when a counter request fails.
                        if (result.getData() != null) {
                            PosterPresenter.this.getView().setCounter(id, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {

                    }

                });
    }
}
