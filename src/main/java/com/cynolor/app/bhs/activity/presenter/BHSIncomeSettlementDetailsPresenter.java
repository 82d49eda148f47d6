/*
 * Loads commission records for a settlement-details screen. The caller's
 * BHSCommissionTakeRequestBody goes to the model unchanged, the Observable runs through
 * RxSchedulers.applySchedulers with the lifecycle provider, and the BHSTrade data reaches the
 * view's onResult.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSIncomeSettlementDetailsContract;
import com.cynolor.app.bhs.activity.model.BHSIncomeSettlementDetailsModel;
import com.cynolor.app.bhs.activity.model.requseBody.BHSCommissionTakeRequestBody;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSIncomeSettlementDetailsPresenter extends BasePresenter<IBHSIncomeSettlementDetailsContract.Model, IBHSIncomeSettlementDetailsContract.View> implements IBHSIncomeSettlementDetailsContract.Presenter {
    @Override
    protected IBHSIncomeSettlementDetailsContract.Model createModel() {
        return new BHSIncomeSettlementDetailsModel();
    }

    /**
     * The observer gets true as its second argument, unlike the false used by most loaders in
     * these presenters. On failure, onResult(false, null) runs before showError, so the view has
     * the false result before the message.
     */
    @Override
    public void getCommissionRecordList(BHSCommissionTakeRequestBody bhsCommissionTakeRequestBody) {
        getModel().getCommissionRecordList(bhsCommissionTakeRequestBody)
                .compose(RxSchedulers.<BaseHttpResult<BHSTrade>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSTrade>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSTrade> httpResult) {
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
