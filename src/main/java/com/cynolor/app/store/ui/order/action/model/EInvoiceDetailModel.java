/*
 * Forwards e-invoice requests to the store service, passing each caller's prebuilt RequestBody
 * through unchanged and returning the service's Observable: one yields the EInvoice detail, the
 * other a plain BaseHttpResult for the email send.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.ui.order.action.contract.IEInvoiceDetailContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class EInvoiceDetailModel extends BaseModel implements IEInvoiceDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().getIEinvoiceDetail(requestBody);
    }

    @Override
    public Observable<BaseHttpResult> sendEInvoiceEmail(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().sendIEinvoiceEmail(requestBody);
    }
}
