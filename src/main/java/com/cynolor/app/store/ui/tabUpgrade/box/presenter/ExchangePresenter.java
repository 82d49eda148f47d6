/*
 * Loads exchange data for a channel and submits an exchange request, passing each outcome to the
 * view. On success the view is given the result's own isSuccessFul flag, not a fixed true, so a
 * response handled as a success can still show as failed. On failure the view first gets false,
 * then the error message.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IExchangeContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.model.ExchangeModel;

public class ExchangePresenter extends BasePresenter<IExchangeContract.Model, IExchangeContract.View> implements IExchangeContract.Presenter {

    @Override
    protected IExchangeContract.Model createModel() {
        return new ExchangeModel();
    }

    @Override
    public void getData(String channel) {
        getModel().getExchange(channel)
                .compose(RxSchedulers.<BaseHttpResult<ExchangeEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ExchangeEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<ExchangeEntity> result) {
                        // showData takes result.isSuccessFul(), so the view may receive false
                        // together with non-null data.
                        getView().showData(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showData(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void submitExchange(int exchangePayChannel, String isSimplerExchange, String receiverAreaCode, String receiverMobile) {
        getModel().submitExchange(exchangePayChannel, isSimplerExchange, receiverAreaCode, receiverMobile)
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // Only the success flag is forwarded; the Boolean payload in the result is
                        // not read.
                        getView().showSubmitResult(result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showSubmitResult(false);
                        getView().showError(message, isNetError);
                    }
                });
    }
}
