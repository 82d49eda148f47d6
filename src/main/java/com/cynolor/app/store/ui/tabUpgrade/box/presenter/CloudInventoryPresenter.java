/*
 * Loads two things for a cloud inventory screen: the full stock list, and the goods details for
 * one id on demand. Neither call keeps state in the presenter. The details call takes a map from
 * the caller that is never sent to the model. It is handed back unchanged to
 * showGoodsDetailBoxList in both outcomes, so the view gets the context it passed in along with
 * the reply.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudInventoryContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;
import com.cynolor.app.store.ui.tabUpgrade.box.model.CloudInventoryModel;

import java.util.HashMap;
import java.util.List;

public class CloudInventoryPresenter extends BasePresenter<ICloudInventoryContract.Model, ICloudInventoryContract.View> implements ICloudInventoryContract.Presenter {
    @Override
    protected ICloudInventoryContract.Model createModel() {
        return new CloudInventoryModel();
    }

    @Override
    public void getStockList() {
        // Success passes true rather than the reply's own flag; failure passes false and null,
        // then the error.
        getModel().getStockList().compose(RxSchedulers.<BaseHttpResult<List<CloudInventory>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<CloudInventory>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CloudInventory>> result) {
                        getView().showResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showResult(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getGoodsDetailBoxList(final HashMap map, String id) {
        // map is final so the inner callbacks can return it, and only id reaches the request; this
        // observer is built with true, where the stock list call passes false.
        getModel().getGoodsDetailBoxList(id).compose(RxSchedulers.<BaseHttpResult<List<GoodsDetails>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<GoodsDetails>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<GoodsDetails>> result) {
                        getView().showGoodsDetailBoxList(true, result.getData(), map);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showGoodsDetailBoxList(false, null, map);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
