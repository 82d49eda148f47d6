/*
 * Loads one page of stock detail records and passes the outcome to the view. The model builds the
 * request, and applySchedulers ties it to the lifecycle provider. MyBaseObserver then sends it to
 * onSuccess or onFailure. On failure the view gets showResult(false, null) first and then the
 * error message with its network flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryDetailContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;
import com.cynolor.app.store.ui.tabUpgrade.box.model.InventoryDetailModel;

public class InventoryDetailPresenter
        extends BasePresenter<IInventoryDetailContract.Model, IInventoryDetailContract.View>
        implements IInventoryDetailContract.Presenter {
    @Override
    protected IInventoryDetailContract.Model createModel() {
        return new InventoryDetailModel();
    }

    @Override
    public void getStockDetailList(String skuNo, String type, int pageNumber, int pageSize) {
        getModel().getStockDetailList(skuNo, type, pageNumber, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<InventoryDetail>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<InventoryDetail> result) {
                        // The payload goes to the view without a null check, so the view must
                        // handle missing data.
                        getView().showResult(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showResult(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
