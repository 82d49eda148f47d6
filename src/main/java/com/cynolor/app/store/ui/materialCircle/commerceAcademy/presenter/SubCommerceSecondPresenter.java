/*
 * Presenter for the academy's second level: it loads a tab's materials page by page and marks one
 * material as studied, both through SubCommerceSecondModel. The only state is pageIndex, which
 * getMaterialData resets on refresh and advances after each successful page. Views must implement
 * ISubCommerceSecondContract.View for the casts to hold.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ISubCommerceSecondContract;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.model.SubCommerceSecondModel;

import java.util.Collections;
import java.util.List;

/**
 * 商学院二级
 */
public class SubCommerceSecondPresenter extends CountPresenter implements ISubCommerceSecondContract.Presenter {
    /**
     * Holds the next page to request, starting at 1. For example, a refresh requests page 1 and on
     * success moves to 2. A later load-more requests page 2, and if it fails the index stays at 2,
     * so a retry asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    protected ISubCommerceSecondContract.Model createModel() {
        return new SubCommerceSecondModel();
    }

    @Override
    public void getMaterialData(final boolean mIsRefresh, long tabId) {
        if (mIsRefresh) {
            pageIndex = 1;
        }
        ((SubCommerceSecondModel) getModel()).getMaterialData(tabId, pageIndex, 10)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialEntity>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialEntity>> result) {
                        // The index advances even when the page comes back empty, and null data is
                        // turned into an empty list before it reaches the view.
                        pageIndex++;
                        ((ISubCommerceSecondContract.View) getView()).showMaterialData(true, mIsRefresh, CollectionUtil.getNotNull(result.getData()));
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        ((ISubCommerceSecondContract.View) getView()).showMaterialData(false, mIsRefresh, Collections.<MaterialEntity>emptyList());
                        // This runs after the empty-list callback above, so the view has already
                        // been told the load failed when the error arrives.
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }

    @Override
    public void updateStudyStatus(final long materialId) {
        ((SubCommerceSecondModel) getModel()).updateStudyStatus(materialId)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // Only a true result notifies the view, passing the id captured from the
                        // call; a false result does nothing.
                        if (result.getData()) {
                            ((ISubCommerceSecondContract.View) getView()).showUpdateStudyStatus(materialId);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // failures are silently ignored
                    }
                });
    }

}
