/*
 * Runs the result screen's requests through SearchResultModel, each wrapped with RxSchedulers and
 * the lifecycle provider before a MyBaseObserver subscribes. Goods searches report success or
 * failure through onSearchResult or onResult with an empty or error message. The platform list
 * passes true instead of false to its observer, and on failure it also calls the view's showError.
 */
package com.cynolor.app.store.ui.common.search.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.SearchGoods;
import com.cynolor.app.store.ui.common.search.contract.ISearchResultContract;
import com.cynolor.app.store.ui.common.search.model.SearchResultModel;

import java.util.List;

public class SearchResultPresenter extends BasePresenter<ISearchResultContract.Model, ISearchResultContract.View> implements ISearchResultContract.Presenter {
    @Override
    protected ISearchResultContract.Model createModel() {
        return new SearchResultModel();
    }

    @Override
    public void searchShopList(SearchShopRequestBody body) {
        getModel().searchShopList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SearchGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SearchGoods> result) {
                        SearchResultPresenter.this.getView().onSearchResult(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        SearchResultPresenter.this.getView().onSearchResult(false, null, error);
                    }
                });
    }

    @Override
    public void getSearchGoodsList(BHSSearchResultRequestBody body) {
        getModel().getSearchGoodsList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> result) {
                        // When result is null the view gets no callback at all, so any waiting
                        // state on the screen stays as it was.
                        if(result != null){
                            SearchResultPresenter.this.getView().onResult(true, result.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        // Failure always reaches the view, with null goods and the error text,
                        // even though a null success result is dropped above.
                        SearchResultPresenter.this.getView().onResult(false, null, error);
                    }
                });
    }

    @Override
    public void getPlatformList() {
        getModel().getPlatformList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSRecType>>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSRecType>> result) {
                        if(result != null){
                            // Unlike the searches, a null result here also produces no callback,
                            // so the platform list is only updated by real responses.
                            SearchResultPresenter.this.getView().onPlatformListResult(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error, boolean isNetError) {
                        // The list callback runs first with null, then showError gets the message
                        // and the network flag. This is the only place in these presenters where
                        // isNetError is passed on.
                        SearchResultPresenter.this.getView().onPlatformListResult(false, null);
                        SearchResultPresenter.this.getView().showError(error,isNetError);
                    }
                });
    }

}
