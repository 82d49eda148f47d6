/*
 * Loads one page of a user's addresses for the list screen, running the model request through the
 * shared schedulers and reporting either the page or a failure to the view through
 * showAddressList.
 */
package com.cynolor.app.store.ui.address.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.address.contract.IAddressListContract;
import com.cynolor.app.store.ui.address.model.AddressListModel;

import java.util.List;

public class AddressListPresenter extends BasePresenter<IAddressListContract.Model, IAddressListContract.View> implements IAddressListContract.Presenter {

    @Override
    protected AddressListModel createModel() {
        return new AddressListModel();
    }

    @Override
    public void getAddressList(String userId, int page, int pageSize) {
        // Page 0 passes true as the observer's second argument and any other page passes false;
        // for example page 1 gives false.
        boolean show = page == 0 ? true : false;
        getModel().getAddressList(userId, page, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<List<Address>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Address>>(getView(), show) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Address>> result) {
                        AddressListPresenter.this.getView().showAddressList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure reports false with a null list and does not call showError, so
                        // the view has to handle the error display itself.
                        AddressListPresenter.this.getView().showAddressList(false, null);
                    }
                });
    }


}
