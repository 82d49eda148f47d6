/*
 * Handles the gift address screen: getGiftAddress fetches the saved address and submitGiftAddress
 * sends an edited one. Both run the model's Observable through the shared scheduler transformer
 * with the lifecycle provider. Each reports to the view with a status flag plus an Address,
 * followed by showError on failure.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.IGiftAddressContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.model.GiftAddressModel;

public class GiftAddressPresenter extends BasePresenter<IGiftAddressContract.Model
        , IGiftAddressContract.View> implements IGiftAddressContract.Presenter {


    @Override
    protected IGiftAddressContract.Model createModel() {
        return new GiftAddressModel();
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
                        getView().getGiftAddress(false, null);
                        getView().showError(msg, showToast);
                    }
                });
    }

    /**
     * address is final so the anonymous observer can capture it and hand it back on success. A
     * null address throws NullPointerException while its fields are read, before any request is
     * built.
     */
    @Override
    public void submitGiftAddress(final Address address) {
        getModel().submitGiftAddress(address.name, address.region_code, address.mobile, address.country, address.province
                , address.city, address.area, address.detail, address.goodsIdList)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Echoes the submitted address instead of parsing the response, which is
                        // typed as a raw BaseHttpResult and carries no Address.
                        getView().submitGiftAddress(true, address);
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // The view gets false and null first, then the error text.
                        getView().submitGiftAddress(false, null);
                        getView().showError(msg, showToast);
                    }
                });
    }

}
