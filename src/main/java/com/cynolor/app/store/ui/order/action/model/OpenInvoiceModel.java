/*
 * Submits an invoice request for an order through the store service in one of two forms. The unit
 * form carries unit name, unit number, mail address, phone, login account and open bank. The
 * personal form carries only name, mail address and phone. Both return the raw service Observable,
 * and the class is marked deprecated.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.order.action.contract.IOpenInvoiceContract;

import io.reactivex.Observable;

@Deprecated
public class OpenInvoiceModel extends BaseModel implements IOpenInvoiceContract.Model {
    @Override
    public Observable<BaseHttpResult> submitInvoice(String orderId,
                                                    String invoiceType,
                                                    String unit_name,
                                                    String unit_number,
                                                    String mail_address,
                                                    String phone,
                                                    String login_account,
                                                    String open_bank) {
        // Arguments go to the service by position in exactly the declared order, so swapping any
        // two of these string parameters would still compile but send mismatched fields.
        return RetrofitUtils.getStoreService().submitInvoice(orderId, invoiceType, unit_name, unit_number, mail_address, phone, login_account, open_bank);
    }

    @Override
    public Observable<BaseHttpResult> submitInvoicePerson(String orderId, String name, String mail_address, String phone) {
        return RetrofitUtils.getStoreService().submitInvoicePerson(orderId, name, mail_address, phone);
    }
}
