/*
 * Presenter for the QR screen that fetches the help link and submits a scanned code. Each call
 * subscribes a MyBaseObserver created with false, where the other presenters pass true. Unlike the
 * phone and profile presenters, failures here call both showError and the matching view callback
 * with false, so the view hears back on every outcome.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.H5Link;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonQRContract;
import com.cynolor.app.store.ui.tabMy.personInfo.model.PersonQRModel;

import java.util.HashMap;
import java.util.Map;

public class PersonQRPresenter extends BasePresenter<IPersonQRContract.Model, IPersonQRContract.View> implements IPersonQRContract.Presenter {

    @Override
    protected IPersonQRContract.Model createModel() {
        return new PersonQRModel();
    }

    @Override
    public void getQrHelper() {
        getModel().getQrHelper()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Link>(getView(), false) {
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                        // A failed fetch hands the view a null link, so getHelper must handle null
                        // when the flag is false.
                        getView().getHelper(false,null);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<H5Link> result) {
                        getView().getHelper(true,result.getData());
                    }
                });
    }

    @Override
    public void submitQR(String key, final String qr_code, final String local) {
        // The request body has one entry, for example key "a" with qr_code "xyz" gives {a=xyz}.
        Map<String, String> map = new HashMap<>();
        map.put(key,qr_code);
        getModel().submitQR(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The view receives local, not qr_code, on both success and failure;
                        // qr_code travels only in the request.
                        getView().submitQR(true, local);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                        getView().submitQR(false, local);
                    }
                });
    }
}
