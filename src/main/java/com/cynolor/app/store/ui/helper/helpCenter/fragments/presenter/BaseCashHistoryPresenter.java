/*
 * Loads one page of withdrawal history and reports it to the view. The presenter creates its own
 * BaseCashHistoryModel, calls it with the caller's page, size and status, and applies RxSchedulers
 * tied to the view's lifecycle provider. It then forwards either the data or the failure to the
 * view.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseCashHistoryContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.model.BaseCashHistoryModel;

import java.util.List;

public class BaseCashHistoryPresenter extends BasePresenter<IBaseCashHistoryContract.Model, IBaseCashHistoryContract.View> implements IBaseCashHistoryContract.Presenter {
    @Override
    protected BaseCashHistoryModel createModel() {
        return new BaseCashHistoryModel();
    }

    @Override
    public void getCashHistory(int page_no, int page_size, int status) {
        // Each call starts a fresh subscription. Nothing is returned, and the outcome reaches the
        // caller only through the view callbacks.
        getModel().getCashHistory(page_no, page_size, status).compose(RxSchedulers.<BaseHttpResult<List<WithDraw>>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<WithDraw>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<WithDraw>> listBaseHttpResult) {
                getView().showCashHistory(true, listBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                // showCashHistory is called with false and a null list before showError, so the
                // view must accept null whenever the flag is false.
                getView().showCashHistory(false, null);
                getView().showError(e, isNetWorkError);
            }
        });
    }
}
