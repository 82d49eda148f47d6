/*
 * Loads two independent earnings datasets: a commission account summary and a list of prepared
 * commissions for a date range. Each request goes from the model through
 * RxSchedulers.applySchedulers with the lifecycle provider into a MyBaseObserver. On success the
 * data goes to that request's own view callback with a true flag, so the callback shows which
 * request finished. Neither call depends on the other.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSMyEarningsContract;
import com.cynolor.app.bhs.activity.model.BHSMyEarningsModel;
import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class BHSMyEarningsPresenter extends BasePresenter<IBHSMyEarningsContract.Model, IBHSMyEarningsContract.View> implements IBHSMyEarningsContract.Presenter {
    @Override
    protected IBHSMyEarningsContract.Model createModel() {
        return new BHSMyEarningsModel();
    }

    /**
     * On failure the view receives onResult(false, null) first and then showError with the message
     * and the network-error flag.
     */
    @Override
    public void getCommissionAccount() {
        getModel().getCommissionAccount()
                .compose(RxSchedulers.<BaseHttpResult<BHSCommissionAccountEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSCommissionAccountEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSCommissionAccountEntity> httpResult) {
                        getView().onResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * beginDate and endDate go to the model as strings with no parsing or checks here, so their
     * format and order must match what the model expects. The observer gets true as its second
     * argument, where getCommissionAccount passes false.
     */
    @Override
    public void getPrepareList(String beginDate,String endDate) {
        getModel().getPrepareList(beginDate,endDate)
                .compose(RxSchedulers.<BaseHttpResult<List<PrepareCommission>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<PrepareCommission>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<PrepareCommission>> httpResult) {
                        getView().onPrepareListResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onPrepareListResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
