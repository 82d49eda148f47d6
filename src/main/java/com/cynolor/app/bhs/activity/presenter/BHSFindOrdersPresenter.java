/*
 * Sends a trade-back request for one trade id and reports the outcome to the view. createModel
 * supplies a BHSFindOrdersModel, and tradeBack calls it through getModel(), composes the stream
 * with RxSchedulers.applySchedulers on the lifecycle provider, then subscribes. Success passes
 * true and the untyped response data to the view.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSFindOrdersContract;
import com.cynolor.app.bhs.activity.model.BHSFindOrdersModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSFindOrdersPresenter extends BasePresenter<IBHSFindOrdersContract.Model, IBHSFindOrdersContract.View> implements IBHSFindOrdersContract.Presenter {

    @Override
    protected IBHSFindOrdersContract.Model createModel() {
        return new BHSFindOrdersModel();
    }

    @Override
    public void tradeBack(String tradeId) {
        getModel().tradeBack(tradeId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        getView().onResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure reports false with null data first, then shows the message
                        // together with the network-error flag.
                        getView().onResult(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
