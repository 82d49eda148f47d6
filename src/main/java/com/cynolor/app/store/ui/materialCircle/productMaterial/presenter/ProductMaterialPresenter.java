/*
 * Loads the tab list for a material: getTab asks ProductMaterialModel for the wrapped list,
 * composes it with RxSchedulers and the lifecycle provider, and subscribes an observer that sends
 * the outcome to the view.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductMaterialContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.ProductMaterialModel;

import java.util.List;

public class ProductMaterialPresenter extends BasePresenter<IProductMaterialContract.Model,IProductMaterialContract.View> implements
        IProductMaterialContract.Presenter {
    @Override
    protected IProductMaterialContract.Model createModel() {
        return new ProductMaterialModel();
    }

    @Override
    public void getTab(long materialId) {
        getModel().getMaterialTab(materialId)
                .compose(RxSchedulers.<BaseHttpResult<List<MaterialTab>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialTab>>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialTab>> result) {
                        // result.getData() reaches showMaterialTab without a null guard, so the
                        // view sees whatever list the response holds.
                        getView().showMaterialTab(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the view gets false and null rather than an empty list, then
                        // showError receives the message and the network-error flag.
                        getView().showMaterialTab(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
