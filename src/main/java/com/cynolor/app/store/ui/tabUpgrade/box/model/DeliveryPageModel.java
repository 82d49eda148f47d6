/*
 * Gathers the network calls of the order flow: settlement, order creation, payment,
 * payment-password check, cancel and confirm, after-sale lists, message detail and e-invoice
 * requests. Most methods forward their arguments to the store service untouched, and three add
 * logic. addPay builds a payment request and sends it to the pay service. verifyPassword first
 * fetches a public key from the account service and only then calls the store service. The first
 * addOrder picks the sales source and builds the order source tag. No method keeps state between
 * calls.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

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
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryPageContract;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;

public class DeliveryPageModel extends BaseModel implements IDeliveryPageContract.Model {

    /**
     * The two getOrderSettle overloads differ only in the sku and sc values, which this shorter
     * one does not send. product_id is a boxed Integer and is forwarded as given, null included.
     */
    @Override
    public Observable<BaseHttpResult<OrderSettle>> getOrderSettle(final String serials, final String receiver, final String address, final String phoneNo, final int coupon, Integer product_id) {
        return RetrofitUtils.getStoreService().getOrderSettle(serials, receiver, address, phoneNo, coupon, product_id);
    }

    @Override
    public Observable<BaseHttpResult<OrderSettle>> getOrderSettle(final String serials, final String receiver, final String address, final String phoneNo, int coupon, Integer product_id, String sku, String sc) {
        return RetrofitUtils.getStoreService().getOrderSettle(serials, receiver, address, phoneNo, coupon, product_id, sku, sc);
    }

    /**
     * getOrderSettleN and addOrderN take a request body the caller has already built; nothing here
     * inspects it.
     */
    @Override
    public Observable<BaseHttpResult<OrderSettleN>> getOrderSettleN(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().getOrderSettleN(requestBody);
    }

    @Override
    public Observable<BaseHttpResult<PayRespon>> addPay(String orderNo, String payType) {
        // payType must be a decimal integer string such as "2". Integer.valueOf throws
        // NumberFormatException on null or non-numeric text, and it does so on the calling thread
        // before any request is made.
        PayRequest requestBody = new PayRequest();
        requestBody.payChannel = Integer.valueOf(payType);
        requestBody.orderNo = orderNo;
        RequestBody body = RequestBodyUtils.change(requestBody);
        return RetrofitUtils.getPayService().orderPay(body);
    }

    @Override
    public Observable<BaseHttpResult> verifyPassword(final String orderNo, final String password) {
        // Two requests run in sequence: the account service's getPublicKey is called first, and
        // flatMap starts the store-service verification only after that reply arrives. If the key
        // request fails, the error reaches the subscriber and no verification is sent.
        return RetrofitUtils.getAccountService().getPublicKey("").flatMap(new Function<BaseHttpResult<String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull BaseHttpResult<String> baseHttpResult) throws Exception {
                // The raw password is not passed on. The value RsaUtils.sign derives from it and
                // the key in getData() is sent instead, and an exception thrown here ends the
                // stream with an error.
                String encodePassword = RsaUtils.sign(password, baseHttpResult.getData());
                return RetrofitUtils.getStoreService().verifyPassword(orderNo, encodePassword);
            }
        });
    }

    @Override
    public Observable<BaseHttpResult<OrderDetail>> getOrderDetail(String orderNo) {
        return RetrofitUtils.getStoreService().getOrderDetail(orderNo);
    }

    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrder(String item_id, String num, String sc
            , String settlement_id
            , String coupon_packages
            , String is_use_balance
            , String sales_source
            , String sales_link
            , String order_source
            , String sales_team
            , Integer product_id) {
        // A non-empty last events link from BxSensorsData overrides the sales_source argument.
        // sales_source is used only when that link is null or empty.
        String source = TextUtils.isEmpty(BxSensorsData.last_events_link()) ? sales_source : BxSensorsData.last_events_link();
        // Example: order_source "live" gives the tag "blive|app_android|live", while null or ""
        // gives "app_android" alone. Both branches also pass a literal null in the slot after
        // sales_team.
        if (TextUtils.isEmpty(order_source)) {
            return RetrofitUtils.getStoreService().addOrder(item_id, num, sc, settlement_id, coupon_packages, is_use_balance, "app_android", source, sales_link, sales_team, null, product_id);
        } else {
            return RetrofitUtils.getStoreService().addOrder(item_id, num, sc, settlement_id, coupon_packages, is_use_balance, "blive|app_android|" + order_source, source, sales_link, sales_team, null, product_id);
        }
    }

    /**
     * This overload does none of the work above. sales_source and order_source are sent exactly as
     * passed, the last events link is not consulted, and the two pre-sale values are added.
     */
    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrder(String item_id, String num, String sc, String settlement_id, String coupon_packages, String is_use_balance, String sales_source, String sales_link, String order_source, String sales_team, Integer product_id, String pre_sale_discount_id, String pre_sale_version) {
        return RetrofitUtils.getStoreService().addOrder(item_id, num, sc, settlement_id, coupon_packages, is_use_balance, sales_source, sales_link, order_source, sales_team, product_id, pre_sale_discount_id, pre_sale_version);
    }

    @Override
    public Observable<BaseHttpResult<OrderAdd>> addOrderN(RequestBody requestBody) {
        return RetrofitUtils.getStoreService().addOrderN(requestBody);
    }

    /**
     * Cancel and confirm send only the order number, and their raw BaseHttpResult carries no typed
     * data.
     */
    @Override
    public Observable<BaseHttpResult> cancelOrder(final String orderNo) {
        return RetrofitUtils.getStoreService().cancelOrder(orderNo);
    }

    @Override
    public Observable<BaseHttpResult> confirmOrder(final String orderNo) {
        return RetrofitUtils.getStoreService().confirmOrder(orderNo);
    }

    /**
     * After-sale goods can be listed by order number or by pack number, each narrowed by itemId.
     */
    @Override
    public Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsList(final String orderNo, String itemId) {
        return RetrofitUtils.getStoreService().getAfterListListById(orderNo, itemId);
    }

    @Override
    public Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsListByPack(String packNo, String itemId) {
        return RetrofitUtils.getStoreService().getAfterListListByPack(packNo, itemId);
    }

    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        return RetrofitUtils.getStoreService().getMessageDetail(id);
    }

    /**
     * The open, reopen and detail e-invoice calls take prebuilt bodies; only the settings call
     * takes none.
     */
    @Override
    public Observable<BaseHttpResult> getOpenEInvoice(RequestBody body) {
        return RetrofitUtils.getStoreService().onOpenIEinvoice(body);
    }

    @Override
    public Observable<BaseHttpResult> getReOpenEInvoice(RequestBody body) {
        return RetrofitUtils.getStoreService().onReOpenIEinvoice(body);
    }

    @Override
    public Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody body) {
        return RetrofitUtils.getStoreService().getIEinvoiceDetail(body);
    }

    @Override
    public Observable<BaseHttpResult<EInvoiceSetting>> getEInvoiceSetting() {
        return RetrofitUtils.getStoreService().getEInvoiceSetting();
    }
}
