/*
 * Loads the tabs for an id and passes them to the view. The model's observable is composed with
 * lifecycle-bound schedulers and subscribed with a MyBaseObserver, whose callbacks make one view
 * call on success and two on failure.
 */
package com.cynolor.app.store.ui.materialCircle.approach.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.approach.contract.IApproachContract;
import com.cynolor.app.store.ui.materialCircle.approach.model.ApproachModel;

import java.util.List;

public class ApproachPresenter extends BasePresenter<IApproachContract.Model, IApproachContract.View> implements IApproachContract.Presenter {

    @Override
    protected IApproachContract.Model createModel() {
        return new ApproachModel();
    }

    @Override
    public void getTab(long id) {
        getModel().getMaterialTab(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialTab>>(getView(), false, false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialTab>> result) {
                        getView().showMaterialTab(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isShowToast) {
                        // The view is first told the load failed, with a null list, and then asked
                        // to show the error message using the isShowToast flag it was given.
                        getView().showMaterialTab(false, null);
                        getView().showError(errMsg, isShowToast);
                    }


                });
    }


}
