/*
 * Fetches the stock box home data and hands it to the view. It follows the same chain as the other
 * presenters: a model call, lifecycle-bound schedulers, then MyBaseObserver. Success delivers the
 * payload as is. On failure showResult(false, null) always runs before showError, so the view
 * resets its content before the message appears.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IMyBoxContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxHome;
import com.cynolor.app.store.ui.tabUpgrade.box.model.MyBoxModel;

public class MyBoxPresenter extends BasePresenter<IMyBoxContract.Model, IMyBoxContract.View>
        implements IMyBoxContract.Presenter {

    @Override
    protected IMyBoxContract.Model createModel() {
        return new MyBoxModel();
    }

    @Override
    public void getStockBoxHome() {
        getModel().getStockBoxHome()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxHome>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BoxHome> result) {
                        // result.getData() goes straight to the view without a null check.
                        getView().showResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showResult(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
