/*
 * Loads the store goods list for its view. `getStoreGoods` takes the model's `Observable`, applies
 * schedulers tied to the presenter's lifecycle provider, and subscribes with an observer. That
 * observer turns the result into a single `onGetStoreGoods` call.
 */
package com.cynolor.app.store.ui.bestProduct.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.StorePartnerHomeRequestBody;
import com.cynolor.app.store.entity.resp.bestProduct.StoreGoods;
import com.cynolor.app.store.ui.bestProduct.contract.IBestProductZoneContract;
import com.cynolor.app.store.ui.bestProduct.model.BestProductZoneModel;

public class BestProductZonePresenter extends BasePresenter<IBestProductZoneContract.Model
        , IBestProductZoneContract.View> implements IBestProductZoneContract.Presenter {
    @Override
    protected BestProductZoneModel createModel() {
        return new BestProductZoneModel();
    }

    @Override
    public void getStoreGoods(StorePartnerHomeRequestBody body) {
        // The request starts only on `subscribe`. `compose` sets the schedulers first, and the
        // observer is given `getView()` and a false flag.
        getModel().getStoreGoods(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<StoreGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StoreGoods> t) {
                        // A null result produces no view callback, so the view hears back only on
                        // a non-null success or on failure.
                        if (t != null) {
                            BestProductZonePresenter.this.getView().onGetStoreGoods(t.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure sends null data, a false flag and the error message, so the view
                        // must handle a null `StoreGoods`.
                        BestProductZonePresenter.this.getView().onGetStoreGoods(null, false, message);
                    }
                });
    }
}
