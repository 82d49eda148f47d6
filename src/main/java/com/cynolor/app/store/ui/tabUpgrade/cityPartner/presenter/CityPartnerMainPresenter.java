/*
 * Loads partner data and the gift address for the main partner screen. Each method asks the model
 * for an Observable, applies the shared schedulers with the presenter's lifecycle provider, and
 * subscribes with a MyBaseObserver whose callbacks report to the view. The two requests share no
 * state and can be issued in any order. Each failure first gives the view false with null data and
 * then calls showError.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerMainContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.model.CityPartnerMainModel;

public class CityPartnerMainPresenter extends BasePresenter<ICityPartnerMainContract.Model
        , ICityPartnerMainContract.View> implements ICityPartnerMainContract.Presenter {


    @Override
    protected ICityPartnerMainContract.Model createModel() {
        return new CityPartnerMainModel();
    }

    @Override
    public void getCityPartner(int page, int page_size) {
        getModel().getCityPartner(page, page_size)
                .compose(RxSchedulers.<BaseHttpResult<CityPartner>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CityPartner>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CityPartner> cityPartnerBaseHttpResult) {
                        // The status is always true on this path, and getData() is handed on
                        // exactly as returned.
                        getView().showCityPartner(true, cityPartnerBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // Runs before showError, so the view first gets status false and a null
                        // CityPartner, then the error message.
                        getView().showCityPartner(false, null);
                        getView().showError(msg, showToast);
                    }
                });
    }

    @Override
    public void getGiftAddress() {
        getModel().getGiftAddress()
                .compose(RxSchedulers.<BaseHttpResult<Address>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Address>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Address> tBaseHttpResult) {
                        getView().getGiftAddress(true, tBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // Mirrors the partner failure path: false and null first, then the error
                        // message.
                        getView().getGiftAddress(false,null);
                        getView().showError(msg, showToast);
                    }
                });
    }


}
