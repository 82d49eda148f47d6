/*
 * Implements the order-tab model by forwarding each call to a service obtained from RetrofitUtils
 * and returning its Observable unchanged. Listing, cancelling, confirming and password checks use
 * the store service, and payment uses the pay service. The password check first fetches a key from
 * the account service before calling the store service.
 */
package com.cynolor.app.store.ui.order.tablist.fragment.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.request.PayRequest;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.order.tablist.fragment.contract.IOrderTabListContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderTabListModel extends BaseModel implements IOrderTabListContract.Model {
    @Override
    public Observable<BaseHttpResult<List<OrderItem>>> getOrderList(Map<String, Object> map) {
        return RetrofitUtils.getStoreService().getOrderList(map);
    }

    @Override
    public Observable<BaseHttpResult> cancelOrder(String order) {
        return RetrofitUtils.getStoreService().cancelOrder(order);
    }

    @Override
    public Observable<BaseHttpResult> confirmOrder(String order) {
        return RetrofitUtils.getStoreService().confirmOrder(order);
    }

    @Override
    public Observable<BaseHttpResult<PayRespon>> addPay(String order_no, String payChannel) {
        PayRequest requestBody = new PayRequest();
        // Integer.valueOf throws NumberFormatException when payChannel is not a decimal integer:
        // "2" becomes 2, but "abc" fails before any request is built.
        requestBody.payChannel = Integer.valueOf(payChannel);
        requestBody.orderNo = order_no;
        // The request object is converted to an OkHttp RequestBody before being handed to
        // orderPay.
        RequestBody body = RequestBodyUtils.change(requestBody);
        return RetrofitUtils.getPayService().orderPay(body);
    }


    @Override
    public Observable<BaseHttpResult> verifyPassword(String order_no, String passwordRsa) {
        // The verification request starts only after the key response arrives. flatMap feeds that
        // response's data and the password to RsaUtils.sign, and the signed result replaces the
        // raw password in the store call. An error from the key request ends the stream without
        // making the verification call.
        return RetrofitUtils.getAccountService()
                .getPublicKey("")
                .flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
                    @Override
                    public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> stringBaseHttpResult) throws Exception {
                        String encode = RsaUtils.sign(passwordRsa, stringBaseHttpResult.getData());
                        return RetrofitUtils.getStoreService().verifyPassword(order_no, encode);
                    }
                });
    }
}
