/*
 * Drives the address edit screen: each public method calls one model request, runs it through the
 * shared schedulers with the presenter's lifecycle provider, and subscribes a MyBaseObserver whose
 * callbacks report to the view. Success handlers forward result.isSuccessFul() or the payload to
 * the matching view callback, so a delivered response can still report false. Failures of add,
 * update, delete and lookup go to showError, while a failed list load goes only to showAddressList
 * with false and a null list.
 */
package com.cynolor.app.store.ui.address.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.address.contract.IAddressAddContract;
import com.cynolor.app.store.ui.address.model.AddressAddModel;

import java.util.List;

public class AddressAddPresenter extends BasePresenter<IAddressAddContract.Model, IAddressAddContract.View> implements IAddressAddContract.Presenter {

    @Override
    protected AddressAddModel createModel() {
        return new AddressAddModel();
    }

    @Override
    public void getAddressList(String userId, int page, int pageSize) {
        // Only the first page passes true as the observer's second argument; for example page 0
        // gives true and page 2 gives false, so later pages load with that flag off.
        boolean show = page == 0 ? true : false;
        getModel().getAddressList(userId, page, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<List<Address>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Address>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Address>> result) {
                        AddressAddPresenter.this.getView().showAddressList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Unlike the other requests here, a failed list load does not call
                        // showError; the view must treat false with a null list as the error case.
                        AddressAddPresenter.this.getView().showAddressList(false, null);
                    }
                });
    }


    @Override
    public void addAddress(Address addressBean) {
        // Fields are passed by position, so their order must match the model's addAddress
        // parameters; is_default travels as a string.
        getModel().addAddress(addressBean.name, addressBean.region_code, addressBean.mobile, addressBean.country, addressBean.province, addressBean.city, addressBean.area, addressBean.detail, addressBean.is_default)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        AddressAddPresenter.this.getView().addAddressStatus(result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        AddressAddPresenter.this.getView().showError(msg, isNetError);
                    }
                });

    }


    @Override
    public void updateAddress(final Address addressBean) {
        getModel().updateAddress(addressBean.address_id, addressBean.name, addressBean.region_code, addressBean.mobile, addressBean.country, addressBean.province, addressBean.city, addressBean.area, addressBean.detail, addressBean.is_default)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        AddressAddPresenter.this.getView().upDateAddressStatus(result.isSuccessFul(), addressBean.address_id);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        AddressAddPresenter.this.getView().showError(msg, isNetError);
                    }
                });

    }

    @Override
    public void delAddress(String address_id) {
        // Delegates with position -1, so the view's delete callback receives -1 when no list index
        // was given.
        delAddress(address_id, -1);
    }

    @Override
    public void delAddress(String address_id, final int position) {
        getModel().delAddress(address_id)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        AddressAddPresenter.this.getView().delAddressStatus(result.isSuccessFul(), position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        AddressAddPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getShippingAddressMath(String text) {
        getModel().getShippingAddressMath(text)
                .compose(RxSchedulers.<BaseHttpResult<Address>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Address>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<Address> result) {
                        // From this presenter the view's lookup callback is only reached with
                        // true; lookup failures go to showError instead.
                        AddressAddPresenter.this.getView().getShippingAddressMath(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                        AddressAddPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
