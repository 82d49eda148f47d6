/*
 * Runs two lookups for a delivery goods screen: a stock query by name, sku and orgCode that
 * returns BoxGiftItem rows, and a goods detail list for one code. Both calls keep no state and do
 * not depend on each other. Each reports to its own view callback, with true and the data on
 * success, or with false and null followed by showError on failure.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryGoodsContract;
import com.cynolor.app.store.ui.tabUpgrade.box.model.DeliveryGoodsModel;

import java.util.List;

public class DeliveryGoodsPresenter extends BasePresenter<IDeliveryGoodsContract.Model, IDeliveryGoodsContract.View> implements IDeliveryGoodsContract.Presenter {

    @Override
    protected IDeliveryGoodsContract.Model createModel() {
        return new DeliveryGoodsModel();
    }

    @Override
    public void getStockQuery(String name, String sku, String orgCode) {
        // All three query values are passed to the model as given, and no checks are made on them
        // here.
        getModel().getStockQuery(name, sku, orgCode).compose(RxSchedulers.<BaseHttpResult<List<BoxGiftItem>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BoxGiftItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BoxGiftItem>> result) {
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
    public void getGoodsDetailBoxList(String code) {
        // Only the reply data is forwarded, and the reply's own success flag is not consulted;
        // this observer is built with true, while the stock query observer passes false.
        getModel().getGoodsDetailBoxList(code).compose(RxSchedulers.<BaseHttpResult<List<GoodsDetails>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<GoodsDetails>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<GoodsDetails>> result) {
                        getView().showGoodsDetailBoxList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showGoodsDetailBoxList(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
