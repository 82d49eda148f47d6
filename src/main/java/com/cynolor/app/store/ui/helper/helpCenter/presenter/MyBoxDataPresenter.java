/*
 * Loads the box commission list through MyBoxDataModel and reports it to the view. The request
 * runs on the RxSchedulers schedulers and is bound to the presenter's lifecycle provider.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IMyBoxDataContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.MyBoxDataModel;

import java.util.List;

public class MyBoxDataPresenter extends BasePresenter<IMyBoxDataContract.Model, IMyBoxDataContract.View> implements IMyBoxDataContract.Presenter {

    @Override
    public void getBoxList() {
        // getModel() relies on createModel below to supply a MyBoxDataModel; the order of the two
        // methods in the class does not matter.
        getModel().getBoxList()
                .compose(RxSchedulers.<BaseHttpResult<List<BoxCommission>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BoxCommission>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BoxCommission>> result) {
                        // The list is passed through as received, with showList's success flag set
                        // to true.
                        getView().showList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showList(false, null);
                        // showList(false, null) has already run, so the view gets both the list
                        // callback and the error on every failure.
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    /**
     * Supplies the MyBoxDataModel that getBoxList reaches through getModel().
     */
    @Override
    protected IMyBoxDataContract.Model createModel() {
        return new MyBoxDataModel();
    }
}
