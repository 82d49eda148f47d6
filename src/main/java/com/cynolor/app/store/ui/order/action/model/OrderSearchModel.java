/*
 * Supplies the network calls for order search: the order list from a map, fetching and clearing
 * search history, cancelling and confirming orders, subject details, payment and password
 * verification. Most methods hand their arguments straight to the store service and return its
 * Observable. addPay and verifyPassword repeat the same steps as in OrderDetailModel.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.request.PayRequest;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.contract.IOrderSearchContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderSearchModel extends BaseModel implements IOrderSearchContract.Model {

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody body) {
        // The SubjectRequestBody is unpacked into limit, offset and subject id in that positional
        // order, as in ExpressModel.
        return RetrofitUtils.getStoreService().getSubjectDetail(body.getLimit(), body.getOffset(), body.getSubject_id());
    }

    @Override
    public Observable<BaseHttpResult<List<OrderItem>>> getOrderList(Map<String, Object> map) {
        // The map is passed through as is, so the caller decides every key and value the service
        // receives.
        return RetrofitUtils.getStoreService().getOrderList(map);
    }

    @Override
    public Observable<BaseHttpResult> cancelOrder(String orderNo) {
        return RetrofitUtils.getStoreService().cancelOrder(orderNo);
    }

    @Override
    public Observable<BaseHttpResult> confirmOrder(String orderNo) {
        return RetrofitUtils.getStoreService().confirmOrder(orderNo);
    }

    @Override
    public Observable<BaseHttpResult<List<String>>> getOrderSearchList() {
        return RetrofitUtils.getStoreService().getOrderSearchList();
    }

    @Override
    public Observable<BaseHttpResult> clearSearchHistory() {
        return RetrofitUtils.getStoreService().clearOrderSearchList();
    }

    @Override
    public Observable<BaseHttpResult<PayRespon>> addPay(String orderNo, String payType) {
        PayRequest payRequest = new PayRequest();
        // payType is parsed as the numeric pay channel, so a null or non-numeric value throws
        // NumberFormatException synchronously, before the pay service call is built.
        payRequest.payChannel = Integer.valueOf(payType);
        payRequest.orderNo = orderNo;
        RequestBody body = RequestBodyUtils.change(payRequest);
        return RetrofitUtils.getPayService().orderPay(body);
    }

    @Override
    public Observable<BaseHttpResult> verifyPassword(final String order_no, final String password) {
        // A public key is fetched first, and the password is signed with it inside flatMap before
        // the store verify call runs. A failed key request ends the chain with an error, and no
        // verify request is sent.
        return RetrofitUtils.getAccountService().getPublicKey("").flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> result) throws Exception {
                String data = RsaUtils.sign(password, result.getData());
                return RetrofitUtils.getStoreService().verifyPassword(order_no, data);
            }
        });
    }
}
