/*
 * Loads an order's electronic invoice and asks the server to email it. createModel supplies the
 * model that performs both requests. Each public method puts its arguments in a map, turns it into
 * a request body, runs the call through RxSchedulers bound to the view's lifecycle, and reports
 * the outcome back to the view.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.ui.order.action.contract.IEInvoiceDetailContract;
import com.cynolor.app.store.ui.order.action.model.EInvoiceDetailModel;

import java.util.HashMap;
import java.util.Map;

public class EInvoiceDetailPresenter extends BasePresenter<IEInvoiceDetailContract.Model, IEInvoiceDetailContract.View> implements IEInvoiceDetailContract.Presenter {

    @Override
    protected IEInvoiceDetailContract.Model createModel() {
        return new EInvoiceDetailModel();
    }

    @Override
    public void getEInvoiceDetail(String orderNo) {
        // The order number is the only field in the map that RequestBodyUtils.change turns into
        // the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        getModel().getEInvoiceDetail(RequestBodyUtils.change(params))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<EInvoice>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<EInvoice> result) {
                        getView().onGetEInvoiceDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failed lookup reports false with null data and shows no error here, so
                        // the view must handle the empty state itself.
                        getView().onGetEInvoiceDetail(false, null);
                    }
                });
    }

    @Override
    public void sendEmail(String email, String orderNo) {
        // The address and the order number go into one body; neither is checked here, so empty
        // values are sent as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("orderNo", orderNo);
        getModel().sendEInvoiceEmail(RequestBodyUtils.change(params))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onSendEmail(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Unlike the invoice lookup, a failed send both flags the result and
                        // passes the message and network-error flag to showError.
                        getView().onSendEmail(false);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
