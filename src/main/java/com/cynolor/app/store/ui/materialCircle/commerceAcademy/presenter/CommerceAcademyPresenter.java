/*
 * Presenter for the academy's top-level tabs: getTab requests them through CommerceAcademyModel,
 * composes the stream with the lifecycle provider's schedulers, and reports the outcome to the
 * view.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ICommerceAcademyContract;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.model.CommerceAcademyModel;

import java.util.List;

public class CommerceAcademyPresenter extends BasePresenter<ICommerceAcademyContract.Model, ICommerceAcademyContract.View> implements ICommerceAcademyContract.Presenter {
    @Override
    protected ICommerceAcademyContract.Model createModel() {
        return new CommerceAcademyModel();
    }

    @Override
    public void getTab(long materialId) {
        // Each call starts an independent request, and no state is kept between calls.
        getModel().getMaterialTab(materialId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialTab>>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialTab>> result) {
                        // result.getData() is passed through as is, with no null or empty check.
                        getView().showMaterialTab(true,result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // The view first learns that the load failed, with a null list, and then
                        // gets the error message and whether it was a network error.
                        getView().showMaterialTab(false,null);
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }
}
