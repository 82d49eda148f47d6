/*
 * Pages through a material's list ten items at a time while inheriting the count update from
 * CountPresenter. The model created here is a SubApproachModel, which is why getModel() can be
 * cast to it. The attached view must implement ISubApproachContract.View for the view casts to
 * hold.
 */
package com.cynolor.app.store.ui.materialCircle.approach.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubApproachContract;
import com.cynolor.app.store.ui.materialCircle.approach.model.SubApproachModel;

import java.util.Collections;
import java.util.List;

public class SubApproachPresenter extends CountPresenter implements ISubApproachContract.Presenter {

    /**
     * Next page to request, starting at one; it is reset on refresh and advanced only after a
     * successful load.
     */
    private int pageIndex = 1;

    @Override
    protected ISubApproachContract.Model createModel() {
        return new SubApproachModel();
    }

    @Override
    public void getMaterialData(final boolean isRefresh, long id) {
        if (isRefresh) {
            pageIndex = 1;
        }
        ((SubApproachModel) getModel()).getMaterialData(id, pageIndex, 10)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialEntity>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialEntity>> result) {
                        // Advancing only here means a failed page is requested again on the next
                        // call. After a refresh loads page 1, pageIndex is 2, and if page 2 then
                        // fails it stays at 2.
                        pageIndex++;
                        ((ISubApproachContract.View) getView()).showMaterialData(true, isRefresh, CollectionUtil.getNotNull(result.getData()));
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isShowToast) {
                        ((ISubApproachContract.View) getView()).showMaterialData(false, isRefresh, Collections.<MaterialEntity>emptyList());
                        getView().showError(errMsg, isShowToast);
                    }


                });
    }


}
