/*
 * Loads the two lists a goods-label view needs, each requested with a String key: a banner list of
 * goods and a category list. Each method calls the BHSGoodsLabelModel supplied by createModel,
 * composes with RxSchedulers.applySchedulers on the lifecycle provider, and subscribes. The two
 * requests share no state and can be made in any order.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsLabelContract;
import com.cynolor.app.bhs.activity.model.BHSGoodsLabelModel;
import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class BHSGoodsLabelPresenter extends BasePresenter<IBHSGoodsLabelContract.Model, IBHSGoodsLabelContract.View> implements IBHSGoodsLabelContract.Presenter {


    @Override
    protected IBHSGoodsLabelContract.Model createModel() {
        return new BHSGoodsLabelModel();
    }

    @Override
    public void getBannerList(String key) {
        getModel()
                .getBannerList(key)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSGoods>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSGoods>> result) {
                        // Banner results go to onBannerResult while categories use onResult, so
                        // the view tells the two lists apart by which callback fires.
                        getView().onBannerResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the banner callback gets false and null before showError
                        // runs, so only this list's callback reports the failure.
                        getView().onBannerResult(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getCategoryList(String key) {
        getModel()
                .getCategoryList(key)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSCategory>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSCategory>> result) {
                        // Categories are passed to the view as a true result with the list
                        // returned.
                        getView().onResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the category callback gets false and null first, then
                        // showError runs with the network-error flag.
                        getView().onResult(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
