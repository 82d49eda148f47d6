/*
 * Requests a page of trade orders from BHSOrderTabListModel and reports the outcome to the bound
 * view. The model's Observable is composed with schedulers tied to the lifecycle provider, then
 * handled by a MyBaseObserver. On success it hands the result's data to the view. On failure it
 * reports a null order and then the error message.
 */
package com.cynolor.app.bhs.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.model.requseBody.BHSOrderListRequestBody;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.bhs.fragment.contract.IBHSOrderTabListContract;
import com.cynolor.app.bhs.fragment.model.BHSOrderTabListModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSOrderTabListPresenter extends BasePresenter<IBHSOrderTabListContract.Model, IBHSOrderTabListContract.View> implements IBHSOrderTabListContract.Presenter {

    @Override
    protected IBHSOrderTabListContract.Model createModel() {
        return new BHSOrderTabListModel();
    }

    @Override
    public void getTradeOrderList(BHSOrderListRequestBody body) {
        // Composing with the lifecycle provider ties the request's threading and lifetime to the
        // presenter's host.
        getModel().getTradeOrderList(body).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSOrder>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSOrder> result) {
                        BHSOrderTabListPresenter.this.getView().onResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMessage, boolean isNetError) {
                        // The view gets the failed result first, so it can end its loading state
                        // before the error is shown.
                        BHSOrderTabListPresenter.this.getView().onResult(false, null);
                        BHSOrderTabListPresenter.this.getView().showError(errorMessage, isNetError);
                    }
                });
    }

}
