/*
 * Contract for the order flow: settling, placing and paying for orders, password checks, order
 * detail, cancelling and confirming, refund lists, electronic invoices and message detail. The
 * Model returns one Observable per request. The Presenter exposes higher-level calls whose
 * outcomes reach the View through callbacks, most of which pair a status flag with data. Settling
 * and placing an order each exist in a field-by-field form and an N form that takes a RequestBody
 * or a list of items.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayRespon;
import com.cynolor.app.store.adapter.OrderRecyclerViewAdapter;
import com.cynolor.app.store.entity.requ.OrderAddRequestBody;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.EInvoiceSetting;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.h5.OrderItemList;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IOrderDetailContract {
    interface Model extends IModel {
        /**
         * The two addOrder overloads differ in arity and in order. This one takes
         * integrationSwitch before couponId and adds refrerId, for 13 arguments. The next takes
         * couponId before integrationSwitch, for 12, so check argument positions when calling
         * either one.
         */
        Observable<BaseHttpResult<OrderAdd>> addOrder(String userId, String goodsIds, String cartIds,
                                                      String addressId, String message, String invoiceType,
                                                      String invoiceContent, String invoiceAddress, String balanceSwitch,
                                                      String offsetAmount, Integer integrationSwitch, String couponId,
                                                      String refrerId);

        Observable<BaseHttpResult<OrderAdd>> addOrder(String userId, String goodsIds, String cartIds,
                                                      String addressId, String message, String invoiceType,
                                                      String invoiceContent, String invoiceAddress, String balanceSwitch,
                                                      String offsetAmount, String couponId, Integer integrationSwitch);

        Observable<BaseHttpResult<OrderAdd>> addOrderN(RequestBody body);

        Observable<BaseHttpResult<OrderDetail>> getOrderDetail(String orderId);

        /**
         * balanceSwitch is a primitive int, while integrationSwitch is a boxed Integer and may be
         * null.
         */
        Observable<BaseHttpResult<OrderSettle>> getOrderSettle(String userId, String goodsIds, String cartIds,
                                                               String couponCode, int balanceSwitch, Integer integrationSwitch);

        Observable<BaseHttpResult<OrderSettleN>> getOrderSettleN(RequestBody body);

        Observable<BaseHttpResult> verifyPassword(String userId, String payPass);

        Observable<BaseHttpResult<PayRespon>> addPay(String orderId, String payType);

        Observable<BaseHttpResult> cancelOrder(String orderId);

        Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsList(String orderNo, String userId);
        /**
         * Same signature and result type as getRefundsList, so only the method name chooses which
         * request is made.
         */
        Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsListByPack(String orderNo, String userId);
        Observable<BaseHttpResult> confirmOrder(String orderId);

        /**
         * Opening and reopening an electronic invoice are separate Model calls. The Presenter
         * exposes a single getOpenEInvoice with an isReOpen flag, and the View hears back through
         * onOpenEInvoiceStatus with a matching flag.
         */
        Observable<BaseHttpResult> getOpenEInvoice(RequestBody body);

        Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody body);

        Observable<BaseHttpResult<EInvoiceSetting>> getEInvoiceSetting();

        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String msgId);

        Observable<BaseHttpResult> getReOpenEInvoice(RequestBody body);

    }

    interface View extends IView {

        void showOrderDetail(boolean status, OrderDetail orderDetail);

        void showOrderSettle(boolean status, OrderSettle orderSettle, int balance, int coin);

        void showOrderSettleN(boolean status, OrderSettleN orderSettle);

        /**
         * Takes a raw Map, as the Presenter's addOrder and addOrderN do.
         */
        void addOrderStatus(OrderAdd orderAdd, Map params);

        void addOrderFail(String pay_result, boolean status, OrderAdd orderAdd);

        void showPasswordDialog(boolean status);

        void verifyPasswordSuc();

        /**
         * Failure carries an int type along with the message, while success is signalled by the
         * separate no-argument verifyPasswordSuc.
         */
        void verifyPasswordFail(int type, String msg);

        void cancelOrderStatus(boolean status);

        void confirmOrder(boolean status);

        void getRefundsList(boolean status, List<AfterSaleGoods> goodsList);

        void onGetEInvoiceDetail(boolean status, EInvoice eInvoice);

        void onEinvoiceSetting(boolean status, EInvoiceSetting setting);

        void onOpenEInvoiceStatus(boolean status, boolean isReopen);

        /**
         * msgId comes back together with the data, which lets a reply be matched to its request.
         */
        void onGetMessageDetail(boolean status, MessageInfo data, String msgId);
    }

    interface Presenter extends IPresenter<View> {

        void getOrderDetail(final String orderId);

        /**
         * These inputs do not map one to one onto Model.getOrderSettle: payType and isShowPwd are
         * ints here, and no integration switch is passed.
         */
        void getOrderSettle(final String userId, String goodsIds, String cartIds, String couponCode, int payType, final int isShowPwd);

        /**
         * Unlike getOrderSettle, this form takes item data, an Address and a message, while the
         * Model's N call takes a RequestBody.
         */
        void getOrderSettleN(List<OrderItemList> data, String couponCode, Address address, String msg);

        void verifyPassword(String userId, String payPass);

        void addPay(String moduleCode, String payType);

        void addOrder(OrderAddRequestBody requestBody, Map params);

        void addOrderN(RequestBody body, Map params);

        void cancelOrder(String orderId);

        void getRefundsList(String orderId, String userId);

        void getRefundsListByPack(String orderId, String userId);

        void confirmOrder(String orderId);

        boolean getBalanceSelect(OrderRecyclerViewAdapter adapter);


        void getOpenEInvoice(Map params, boolean isReOpen);


        void getEInvoiceDetail(String orderId);

        void getEInvoiceSetting();


        void getMessageDetail(String msgId);

    }

}
