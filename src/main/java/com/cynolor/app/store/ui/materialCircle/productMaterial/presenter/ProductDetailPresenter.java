/*
 * Adds material-detail loading to CountPresenter's behaviour: getData fetches through
 * ProductDetailModel, composes the stream with RxSchedulers and the lifecycle provider, and
 * forwards the result to the view's showData.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductDetailContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.ProductDetailModel;

public class ProductDetailPresenter extends CountPresenter implements IProductDetailContract.Presenter {
    @Override
    protected IProductDetailContract.Model createModel() {
        // getData casts getModel() to ProductDetailModel, which matches because this method
        // creates that type.
        return new ProductDetailModel();
    }

    @Override
    public void getData(long materialId) {
        ((ProductDetailModel)getModel()).getData(materialId)
                .compose(RxSchedulers.<BaseHttpResult<MaterialEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialEntity>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialEntity> result) {
                        ((IProductDetailContract.View) ProductDetailPresenter.this.getView()).showData(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ((IProductDetailContract.View) ProductDetailPresenter.this.getView()).showData(false, null);
                        // showError is called without a cast, so it is available on the base view
                        // type.
                        ProductDetailPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
