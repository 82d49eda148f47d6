/*
 * Creates the sub-shop model and runs its goods request. The stream is composed with the shared
 * schedulers bound to the view's lifecycle provider. It is then subscribed with an observer that
 * passes either the response data or the failure message to the view's onGetShopList. A failure
 * also reaches showError, along with whether it was a network error.
 */
package com.cynolor.app.store.ui.tabToday.homeSubShop.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.cynolor.app.store.ui.tabToday.homeSubShop.contract.IHomeSubShopContract;
import com.cynolor.app.store.ui.tabToday.homeSubShop.model.HomeSubShopModel;

public class HomeSubShopPresenter extends BasePresenter<IHomeSubShopContract.Model, IHomeSubShopContract.View> implements IHomeSubShopContract.Presenter {
    @Override
    protected IHomeSubShopContract.Model createModel() {
        return new HomeSubShopModel();
    }

    @Override
    public void getShopList(SubShopListRequestBody requestBody) {
        // Each call subscribes a new request, and nothing here drops one that is still pending. A
        // refresh and a load-more can therefore each deliver their own onGetShopList callback.
        getModel().getShopList(requestBody)
                .compose(RxSchedulers.<BaseHttpResult<CategoryGoods>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CategoryGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CategoryGoods> data) {
                        HomeSubShopPresenter.this.getView().onGetShopList(true, data.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view is told of the failure first, with null data, and only then
                        // gets showError with the network-error flag.
                        HomeSubShopPresenter.this.getView().onGetShopList(false, null, msg);
                        HomeSubShopPresenter.this.getView().showError(msg, isNetError);
                    }
                });

    }
}
