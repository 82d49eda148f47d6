/*
 * Loads products under a material ten at a time: getProductData picks the page from the pageIndex
 * field, fetches it through SubProductMaterialModel, and reports each page to the view along with
 * the caller's isRefresh flag.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.ProductEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ISubProductMaterialContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.SubProductMaterialModel;

import java.util.Collections;
import java.util.List;

public class SubProductMaterialPresenter extends BasePresenter<ISubProductMaterialContract.Model,ISubProductMaterialContract.View> implements
        ISubProductMaterialContract.Presenter {
    /**
     * Next page to request, starting at 1; reset by a refresh and advanced only by a successful
     * response.
     */
    private int pageIndex = 1;
    @Override
    protected ISubProductMaterialContract.Model createModel() {
        return new SubProductMaterialModel();
    }

    @Override
    public void getProductData(final boolean isRefresh, long materialId) {
        // A refresh restarts paging: after pages 1 and 2 succeed pageIndex is 3, and a refresh
        // requests page 1 again.
        if (isRefresh) {
            pageIndex = 1;
        }
        getModel().getProductData(materialId, pageIndex, 10)
                .compose(RxSchedulers.<BaseHttpResult<List<ProductEntity>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<ProductEntity>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<ProductEntity>> result) {
                        // Incrementing here and not before the request means a failed load leaves
                        // pageIndex alone, so the next call asks for the same page.
                        pageIndex++;
                        getView().showProductData(true, isRefresh, CollectionUtil.getNotNull(result.getData()));

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure sends an empty list instead of null, with isRefresh unchanged,
                        // before showError.
                        getView().showProductData(false, isRefresh, Collections.<ProductEntity>emptyList());
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
