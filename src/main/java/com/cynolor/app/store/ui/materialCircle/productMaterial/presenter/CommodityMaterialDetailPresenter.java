/*
 * Loads one material's detail for its view: getMaterialDetail obtains the Observable from
 * CommodityMaterialDetailModel, composes it with RxSchedulers using the presenter's lifecycle
 * provider, and subscribes a MyBaseObserver whose callbacks forward the outcome to the view.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ICommodityMaterialDetailContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.CommodityMaterialDetailModel;

public class CommodityMaterialDetailPresenter extends BasePresenter<ICommodityMaterialDetailContract.Model, ICommodityMaterialDetailContract.View>
        implements ICommodityMaterialDetailContract.Presenter {
    @Override
    protected ICommodityMaterialDetailContract.Model createModel() {
        return new CommodityMaterialDetailModel();
    }

    @Override
    public void getMaterialDetail(long materialId) {
        getModel().getMaterialDetail(materialId)
                .compose(RxSchedulers.<BaseHttpResult<MaterialEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialEntity> result) {
                        // result.getData() is handed to the view without a null check.
                        getView().showMaterialDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the view first gets a false flag with null data, then
                        // showError receives the message and the network-error flag, so
                        // showMaterialDetail has to accept null.
                        getView().showMaterialDetail(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
