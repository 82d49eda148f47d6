/*
 * Deprecated contract for submitting an invoice request. It has a titled form with bank and
 * receiver fields and a personal form taking order number, amount, order id and certificate. The
 * View gets one status callback for each form.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.InvoicePersonRequestBody;
import com.cynolor.app.store.entity.requ.InvoiceRequestBody;

import io.reactivex.Observable;

@Deprecated
public interface IOpenInvoiceContract {
    interface Model extends IModel {
        Observable<BaseHttpResult> submitInvoice(String orderId, String invoiceTitleType, String invoiceTitle,
                                                 String bankAccount, String bankNo, String addressOrPhone,
                                                 String receiver, String receiverPhone);

        Observable<BaseHttpResult> submitInvoicePerson(String orderNo, String amount, String orderId, String certificate);
    }

    interface View extends IView {
        void invoiceStatus(boolean status);
        void invoicePersonStatus(boolean status);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Both Presenter methods share one name and differ only in body type, so the argument's
         * static type decides which one runs.
         */
        void submitInvoice(InvoiceRequestBody requestBody);

        void submitInvoice(InvoicePersonRequestBody requestBody);
    }
}
