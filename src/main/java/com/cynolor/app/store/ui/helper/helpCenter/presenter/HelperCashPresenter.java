/*
 * Loads the account's cash information through HelperCashModel and shows it, with scheduling and
 * lifecycle binding from RxSchedulers. Unlike the other presenters here, it builds its observer
 * with true as the second argument.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.CashInfo;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.HelperCashModel;

public class HelperCashPresenter extends BasePresenter<IHelperCashContract.Model, IHelperCashContract.View> implements IHelperCashContract.Presenter {

    @Override
    protected HelperCashModel createModel() {
        return new HelperCashModel();
    }

    @Override
    public void getCashInfo() {
        getModel().getCashInfo()
                .compose(RxSchedulers.<BaseHttpResult<CashInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CashInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<CashInfo> result) {
                        // The result's data is handed to showCashInfo as received, with no success
                        // flag.
                        getView().showCashInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure calls only showError; showCashInfo is not called, unlike the
                        // paired callbacks in the sibling presenters.
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
