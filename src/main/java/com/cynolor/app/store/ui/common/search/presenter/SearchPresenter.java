/*
 * Runs the search screen's three requests. Each method takes the Observable from SearchModel,
 * applies RxSchedulers with the presenter's lifecycle provider, and subscribes a MyBaseObserver
 * bound to the view. The observer turns the outcome into one view callback: true with the data and
 * an empty message, or false with null and the error text.
 */
package com.cynolor.app.store.ui.common.search.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.ui.common.search.contract.ISearchContract;
import com.cynolor.app.store.ui.common.search.model.SearchModel;

import java.util.List;

public class SearchPresenter extends BasePresenter<ISearchContract.Model, ISearchContract.View> implements ISearchContract.Presenter {
    @Override
    protected ISearchContract.Model createModel() {
        // Each presenter gets its own SearchModel, which the request methods reach through
        // getModel().
        return new SearchModel();
    }

    @Override
    public void searchShopList(SearchShopRequestBody body) {
        // The request starts at subscribe; compose must come first so the scheduler and lifecycle
        // rules wrap the network call.
        getModel().searchShopList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        // The data is passed on as returned, with no null check on result or its
                        // data.
                        SearchPresenter.this.getView().onSearchResult(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        // isNetError is not forwarded; the view only learns that the search failed
                        // and why.
                        SearchPresenter.this.getView().onSearchResult(false, null, error);
                    }
                });
    }

    @Override
    public void getRecommendList() {
        // Takes no input; it follows the same subscribe pattern as the search, ending in
        // onRecommendList.
        getModel().getRecommendList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SearchRecommend>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SearchRecommend> result) {
                        SearchPresenter.this.getView().onRecommendList(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        SearchPresenter.this.getView().onRecommendList(false, null, error);
                    }
                });
    }

    @Override
    public void getSuggestList(String body) {
        // Each call starts a new request, so rapid typing can produce several suggestion
        // callbacks, delivered in the order they complete.
        getModel().getSuggestList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<String>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<String>> result) {
                        SearchPresenter.this.getView().onSuggestList(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        SearchPresenter.this.getView().onSuggestList(false, null, error);
                    }
                });
    }

}
