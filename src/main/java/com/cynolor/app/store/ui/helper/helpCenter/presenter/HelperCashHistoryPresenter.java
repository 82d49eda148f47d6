/*
 * Loads one page of cash-withdrawal history through HelperCashHistoryModel and passes the outcome
 * to the view. Both outcomes go through showCashHistory with a success flag.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.HelperCashHistoryModel;

import java.util.List;

public class HelperCashHistoryPresenter extends BasePresenter<IHelperCashHistoryContract.Model, IHelperCashHistoryContract.View> implements IHelperCashHistoryContract.Presenter {

    @Override
    protected HelperCashHistoryModel createModel() {
        return new HelperCashHistoryModel();
    }

    @Override
    public void getCashHistory(int page, int pageSize) {
        // page and pageSize go to the model unchanged; the model adds the fixed third argument.
        // Scheduling and lifecycle binding come from RxSchedulers.applySchedulers.
        getModel().getCashHistory(page, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<List<WithDraw>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<WithDraw>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<WithDraw>> result) {
                        getView().showCashHistory(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // showCashHistory(false, null) runs before showError, so the list callback
                        // fires on failure as well as on success.
                        getView().showCashHistory(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
