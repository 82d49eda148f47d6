/*
 * Sends company and personal invoice requests for an order through the model and reports each
 * outcome to the view. Each of the two overloaded submitInvoice methods unpacks its request body
 * into the model's separate arguments and applies lifecycle-bound schedulers. It then subscribes
 * an observer whose callbacks call that overload's own status method on the view with true or
 * false. On failure the error text and network-error flag also go to showError. The class is
 * marked deprecated.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.InvoicePersonRequestBody;
import com.cynolor.app.store.entity.requ.InvoiceRequestBody;
import com.cynolor.app.store.ui.order.action.contract.IOpenInvoiceContract;
import com.cynolor.app.store.ui.order.action.model.OpenInvoiceModel;

@Deprecated
public class OpenInvoicePresenter extends BasePresenter<IOpenInvoiceContract.Model, IOpenInvoiceContract.View> implements IOpenInvoiceContract.Presenter {

    @Override
    protected IOpenInvoiceContract.Model createModel() {
        return new OpenInvoiceModel();
    }

    // 开企业发票
    @Override
    public void submitInvoice(InvoiceRequestBody bean) {
        // Fields are passed by position, so their order must match the model's submitInvoice
        // parameters: orderNo, company, tax_no, address, tel, bank, bank_no, email.
        getModel().submitInvoice(bean.orderNo,
                bean.company, bean.tax_no, bean.address, bean.tel, bean.bank, bean.bank_no, bean.email)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Company invoices report through invoiceStatus and personal ones through
                        // invoicePersonStatus, so the view can tell which request finished.
                        getView().invoiceStatus(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // The false status goes to the view before showError is called.
                        getView().invoiceStatus(false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    // 开个人发票
    @Override
    public void submitInvoice(InvoicePersonRequestBody bean) {
        // Only four fields are sent for a personal invoice: orderNo, title, id_card_no and email,
        // in that order.
        getModel().submitInvoicePerson(
                bean.orderNo, bean.title, bean.id_card_no, bean.email)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().invoicePersonStatus(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // A failed personal invoice reports through invoicePersonStatus(false), the
                        // personal callback, before showing the error.
                        getView().invoicePersonStatus(false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

}
