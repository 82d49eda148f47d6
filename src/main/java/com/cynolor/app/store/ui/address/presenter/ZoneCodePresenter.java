/*
 * Fetches a page of zone codes from the model, applies the shared schedulers with the presenter's
 * lifecycle provider, and reports the outcome to the view on both the success and the failure
 * path.
 */
package com.cynolor.app.store.ui.address.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.ui.address.contract.IZoneCodeContract;
import com.cynolor.app.store.ui.address.model.ZoneCodeModel;

import java.util.List;

public class ZoneCodePresenter extends BasePresenter<IZoneCodeContract.Model, IZoneCodeContract.View> implements IZoneCodeContract.Presenter {

    @Override
    protected IZoneCodeContract.Model createModel() {
        return new ZoneCodeModel();
    }

    @Override
    public void getZoneCodesList(int page, int pageSize) {
        getModel().getZoneCodesList(page, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<List<ZoneCode>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<ZoneCode>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<ZoneCode>> result) {
                        ZoneCodePresenter.this.getView().showZoneCodesList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The list callback runs before showError, so the view receives the false
                        // result with a null list first and then the message with its
                        // network-error flag.
                        ZoneCodePresenter.this.getView().showZoneCodesList(false, null);
                        ZoneCodePresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
