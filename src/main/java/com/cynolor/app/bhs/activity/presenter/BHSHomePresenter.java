/*
 * Loads the data for a home screen through the model: the home body, an ad-center list, a
 * zero-shopping ad map, an index-share best-seller list and a hot index. It also sends a
 * share-count increment for one goods item. Every method takes the same path: it calls the model,
 * applies RxSchedulers.applySchedulers with getLifecycleProvider(), then subscribes a
 * MyBaseObserver. On success, httpResult.getData() goes to a matching view callback with a true
 * flag. On failure, most methods send false and null to that callback and then call showError. The
 * presenter keeps no state of its own, so the methods can run in any order or at the same time.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.bhs.activity.contract.IBHSHomeContract;
import com.cynolor.app.bhs.activity.model.BHSHomeModel;
import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSHome;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;

import java.util.List;
import java.util.Map;

public class BHSHomePresenter extends BasePresenter<IBHSHomeContract.Model, IBHSHomeContract.View> implements IBHSHomeContract.Presenter {
    @Override
    protected IBHSHomeContract.Model createModel() {
        return new BHSHomeModel();
    }

    /**
     * Fetches the home body. The view's onResult takes the flag first and the data second, and
     * gets null data on failure before the error is shown.
     */
    @Override
    public void getHome() {
        getModel().getHome()
                .compose(RxSchedulers.<BaseHttpResult<BHSHome>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSHome>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSHome> httpResult) {
                        getView().onResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getAdCenterList() {
        getModel().getAdCenterList()
                .compose(RxSchedulers.<BaseHttpResult<List<BHSAdCenter>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSAdCenter>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSAdCenter>> httpResult) {
                        getView().onAdCenterListResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The false result reaches the view before showError is called.
                        getView().onAdCenterListResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Reads the string cached under "tag_cacheuid" at call time and passes it as the only model
     * argument. The response arrives as an untyped String-to-Object map.
     */
    @Override
    public void getZeroShoppingAd() {
        getModel().getZeroShoppingAd(BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.<BaseHttpResult<Map<String, Object>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String, Object>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, Object>> httpResult) {
                        getView().onZeroShoppingAdResult(true, httpResult.getData());
                    }

                    // Failure here calls only onZeroShoppingAdResult(false, null) and never
                    // showError, so this request fails without the presenter showing an error
                    // message.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onZeroShoppingAdResult(false, null);
                    }
                });
    }

    /**
     * getIndexShare and getIndex pass the data first and the flag second, which is the reverse of
     * onResult's order.
     */
    @Override
    public void getIndexShare() {
        getModel().getIndexShare()
                .compose(RxSchedulers.<BaseHttpResult<List<BestSeller>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BestSeller>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BestSeller>> listBaseHttpResult) {
                        getView().onGetIndexShare(listBaseHttpResult.getData(), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetIndexShare(null, false);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getIndex() {
        getModel().getIndex()
                .compose(RxSchedulers.<BaseHttpResult<BHSSuperHot>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSSuperHot>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSSuperHot> httpResult) {
                        getView().onGetIndex(httpResult.getData(), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetIndex(null, false);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Sends entityId and the cached "tag_cacheuid" string to the model. The response body is not
     * read: on success the view gets back the same bhsGoods the caller passed, which is captured
     * as final for the anonymous observer. The observer is raw-typed and gets true as its second
     * argument, where the loaders pass false.
     */
    @Override
    public void addShareCount(final BHSGoods bhsGoods, String entityId) {
        getModel().addShareCount(entityId, BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult bhsGoodsHttpResult) {
                        getView().onAddShareCount(bhsGoods, true);
                    }

                    // Failure leads only to showError, so onAddShareCount is called only on
                    // success.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
