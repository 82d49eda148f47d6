/*
 * Loads one page of after-sale goods for a given code through OrderTabListRefundsModel and passes
 * the list to the view's showOrderList. The page and code values go to the model unchanged.
 * Success passes getData() straight through. Failure passes false with a null list, then calls
 * showError with the error code and cache flag.
 */
package com.cynolor.app.store.ui.refunds.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.ui.refunds.contract.IOrderTabListRefundsContract;
import com.cynolor.app.store.ui.refunds.model.OrderTabListRefundsModel;

import java.util.List;

public class OrderTabListRefundsPresenter extends BasePresenter<IOrderTabListRefundsContract.Model, IOrderTabListRefundsContract.View> implements IOrderTabListRefundsContract.Presenter {
    @Override
    protected OrderTabListRefundsModel createModel() {
        return new OrderTabListRefundsModel();
    }

    @Override
    public void getOrderList(int page, int code) {
        getModel().getOrderList(page, code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<AfterSaleGoods>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<AfterSaleGoods>> listBaseHttpResult) {
                        getView().showOrderList(true, listBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String eCode, boolean isCache) {
                        getView().showOrderList(false, null);
                        getView().showError(eCode, isCache);
                    }
                });
    }
}
