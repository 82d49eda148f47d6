/*
 * Loads material detail for the description view along the same path as the commodity detail
 * presenter: the model's Observable is composed with RxSchedulers and the lifecycle provider, then
 * subscribed with a MyBaseObserver that reports back to the view.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductDescriptionContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.ProductDescriptionModel;

public class ProductDescriptionPresenter extends BasePresenter<IProductDescriptionContract.Model,IProductDescriptionContract.View> implements
        IProductDescriptionContract.Presenter {
    @Override
    protected IProductDescriptionContract.Model createModel() {
        return new ProductDescriptionModel();
    }

    @Override
    public void getMaterialDetail(long materialId) {
        getModel().getMaterialDetail(materialId)
                .compose(RxSchedulers.<BaseHttpResult<MaterialEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialEntity>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialEntity> result) {
                        getView().showMaterialDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure clears the view with a false flag and null data before showError
                        // gets the message and the network-error flag.
                        getView().showMaterialDetail(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
