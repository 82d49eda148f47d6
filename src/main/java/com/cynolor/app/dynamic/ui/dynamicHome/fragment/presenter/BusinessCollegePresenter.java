/*
 * Presenter that fetches the business college info from its model and hands it to its view.
 * getCollegeInfo runs the model's request through RxSchedulers bound to the presenter's lifecycle
 * provider. A success reports the data with true and an empty message, and a failure reports null
 * with false and the error message.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.College;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.model.BusinessCollegeModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BusinessCollegePresenter extends BasePresenter<IBusinessCollegeContract.Model, IBusinessCollegeContract.View> implements IBusinessCollegeContract.Presenter {

    @Override
    protected IBusinessCollegeContract.Model createModel() {
        return new BusinessCollegeModel();
    }

    @Override
    public void getCollegeInfo() {
        getModel().getCollegeInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<College>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<College> result) {
                        // A null result triggers no view callback at all, so the view is never
                        // told that this request finished.
                        if (result != null) {
                            getView().onGetCollegeInfo(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onGetCollegeInfo(null, false, msg);
                    }
                });
    }
}
