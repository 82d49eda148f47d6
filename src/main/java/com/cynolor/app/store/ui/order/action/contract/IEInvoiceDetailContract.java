/*
 * Contract for showing an electronic invoice: the Model sends request bodies to fetch its detail
 * and to email it. The View gets one callback for each request with a success flag.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface IEInvoiceDetailContract {
    interface Model extends IModel {

        Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody body);

        Observable<BaseHttpResult> sendEInvoiceEmail(RequestBody body);
    }

    interface View extends IView {

        void onGetEInvoiceDetail(boolean success, EInvoice data);

        void onSendEmail(boolean success);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * The Presenter takes only an id here, while the Model's getEInvoiceDetail takes a whole
         * RequestBody.
         */
        void getEInvoiceDetail(String id);

        void sendEmail(String email, String orderId);
    }
}
