/*
 * Collects the network calls for settlement, order creation, order detail, payment, refunds,
 * messages and e-invoices, each returned as an RxJava Observable. Most methods forward their
 * arguments untouched to the store service. addPay instead builds a PayRequest for the pay
 * service. verifyPassword chains a public-key fetch before the check. The first addOrder overload
 * picks the source link and channel string itself. No fields are kept, so every call stands alone.
 */
package com.cynolor.app.store.ui.order.action.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.RsaUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.request.PayRequest;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.EInvoiceSetting;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.ui.order.action.contract.IOrderDetailContract;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;

public class OrderDetailModel extends BaseModel implements IOrderDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<OrderSettle>> getOrderSettle(String products,
                                                                  String address_id,
                                                                  String coupon_id,
                                                                  String invoice_id,
                                                                  int settle_type,
                                                                  Integer fromType) {
        // Settlement comes in two forms: this one passes each value as a separate argument, while
        // getOrderSettleN takes a prebuilt RequestBody. addOrder and addOrderN split the same way.
        return RetrofitUtils.getStoreService().getOrderSettle(products, address_id, coupon_id, invoice_id, settle_type, fromType);
    }

    @Override
    public Observable<BaseHttpResult<OrderSettleN>> getOrderSettleN(RequestBody body) {
        return RetrofitUtils.getStoreService().getOrderSettleN(body);
    }

    @Override
    public Observable<BaseHttpResult<PayRespon>> addPay(String orderNo, String provider) {
        PayRequest payRequest = new PayRequest();
        // Integer.valueOf parses provider as the numeric pay channel, for example "3" becomes 3. A
        // null or non-numeric provider throws NumberFormatException here, synchronously, before
        // any Observable exists.
        payRequest.payChannel = Integer.valueOf(provider);
        payRequest.orderNo = orderNo;
        // RequestBodyUtils.change turns the filled PayRequest into the body for the pay service,
        // not the store service that the rest of this class uses.
        RequestBody body = RequestBodyUtils.change(payRequest);
        return RetrofitUtils.getPayService().orderPay(body);
    }

    @Override
    public Observable<BaseHttpResult> verifyPassword(final String order_no, final String password) {
        // Two requests run in sequence: the account service first returns a key in its result
        // data, then flatMap signs the password with it and only then calls the store verify
        // endpoint. If the key request fails, the error reaches the subscriber and no verify
        // request is made.
        return RetrofitUtils.getAccountService().getPublicKey("").flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> result) throws Exception {
                String data = RsaUtils.sign(password, result.getData());
                return RetrofitUtils.getStoreService().verifyPassword(order_no, data);
            }
        });
    }

    @Override
    public Observable<BaseHttpResult<OrderDetail>> getOrderDetail(String orderNo) {
        return RetrofitUtils.getStoreService().getOrderDetail(orderNo);
    }

    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrder(String productInfo,
                                                         String address_id,
                                                         String coupon_id,
                                                         String invoice_id,
                                                         String buyer_memo,
                                                         String pay_way,
                                                         String source_link,
                                                         String source_id,
                                                         String buy_ways,
                                                         String delivery_type,
                                                         String gift_info,
                                                         Integer fromType) {
        // The last tracked event link from BxSensorsData wins over the caller's source_link
        // whenever it is non-empty. TextUtils.isEmpty counts null as empty, so a null link also
        // falls back to source_link.
        String sourceLink;
        if (!TextUtils.isEmpty(BxSensorsData.last_events_link())) {
            sourceLink = BxSensorsData.last_events_link();
        } else {
            sourceLink = source_link;
        }

        // buy_ways decides the fixed channel string sent in seventh position: empty or null gives
        // "app_android", while buy_ways "abc" gives "blive|app_android|abc". The remaining
        // arguments pass through unchanged in both branches.
        if (TextUtils.isEmpty(buy_ways)) {
            return RetrofitUtils.getStoreService().addOrder(
                    productInfo,
                    address_id,
                    coupon_id,
                    invoice_id,
                    buyer_memo,
                    pay_way,
                    "app_android",
                    sourceLink,
                    source_id,
                    delivery_type,
                    gift_info,
                    fromType);
        } else {
            return RetrofitUtils.getStoreService().addOrder(
                    productInfo,
                    address_id,
                    coupon_id,
                    invoice_id,
                    buyer_memo,
                    pay_way,
                    "blive|app_android|" + buy_ways,
                    sourceLink,
                    source_id,
                    delivery_type,
                    gift_info,
                    fromType);
        }
    }

    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrder(String productInfo, String address_id, String coupon_id, String invoice_id, String buyer_memo, String pay_way, String source_context, String source_page, String source_type, String delivery_type, Integer fromType, String giftInfo, String liveId) {
        // Unlike the first overload, nothing is rewritten here: source context, page and type go
        // to the service exactly as given, with fromType ahead of giftInfo and liveId last.
        return RetrofitUtils.getStoreService().addOrder(
                productInfo,
                address_id,
                coupon_id,
                invoice_id,
                buyer_memo,
                pay_way,
                source_context,
                source_page,
                source_type,
                delivery_type,
                fromType,
                giftInfo,
                liveId);
    }

    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrderN(RequestBody body) {
        return RetrofitUtils.getStoreService().addOrderN(body);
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
    public Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsList(String order_no, String unionId) {
        // Refund lists are fetched by union id here or by order pack number in
        // getRefundsListByPack; both take the order number first and return the same
        // AfterSaleGoods list type.
        return RetrofitUtils.getStoreService().getAfterListListById(order_no, unionId);
    }

    @Override
    public Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsListByPack(String order_no, String order_pack_no) {
        return RetrofitUtils.getStoreService().getAfterListListByPack(order_no, order_pack_no);
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        return RetrofitUtils.getStoreService().getMessageDetail(id);
    }

    /**
     * 电子发票
     */
    @Override
    public Observable<BaseHttpResult> getOpenEInvoice(RequestBody requestBody) {
        // Opening and reopening an e-invoice pass the caller's RequestBody unchanged and return a
        // BaseHttpResult with no typed payload, whereas the detail and setting calls below return
        // EInvoice and EInvoiceSetting.
        return RetrofitUtils.getStoreService().onOpenIEinvoice(requestBody);
    }

    @Override
    public Observable<BaseHttpResult> getReOpenEInvoice(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().onReOpenIEinvoice(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().getIEinvoiceDetail(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<EInvoiceSetting>> getEInvoiceSetting() {
        return RetrofitUtils.getStoreService().getEInvoiceSetting();
    }
}
