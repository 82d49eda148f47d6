/*
 * Loads one page of commission take records. pageNo and pageSize go to the model unchanged, the
 * Observable runs through RxSchedulers.applySchedulers with the lifecycle provider, and the
 * BHSCommissionTakeRecord data is delivered to the view's onResult.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSWithdrawDepositContract;
import com.cynolor.app.bhs.activity.model.BHSWithdrawDepositModel;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSWithdrawDepositPresenter extends BasePresenter<IBHSWithdrawDepositContract.Model, IBHSWithdrawDepositContract.View> implements IBHSWithdrawDepositContract.Presenter {

    @Override
    protected IBHSWithdrawDepositContract.Model createModel() {
        return new BHSWithdrawDepositModel();
    }

    /**
     * No paging bounds are checked here, so a zero or negative pageNo reaches the model as given.
     * On failure, onResult(false, null) comes before showError.
     */
    @Override
    public void getCommissionTakeList(final int pageNo, int pageSize) {
        getModel().getCommissionTakeList(pageNo, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<BHSCommissionTakeRecord>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSCommissionTakeRecord>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSCommissionTakeRecord> httpResult) {
                        getView().onResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
