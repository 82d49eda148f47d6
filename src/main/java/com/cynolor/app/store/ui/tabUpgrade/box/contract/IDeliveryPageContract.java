/*
 * Defines the MVP contract for an order page. It covers settling and placing single or multi-item
 * orders, viewing and cancelling orders, refund lists, payment-password checks, e-invoices,
 * message details and payment. Presenter methods take view-level arguments such as an Address,
 * item lists or a raw Map. Many model methods instead take flat strings or a prebuilt okhttp3
 * RequestBody, so the two sides do not share argument shapes. Results go to the view through
 * callbacks, most of which take a success flag and the decoded payload.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayRespon;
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

public interface IDeliveryPageContract {

    interface View extends IView {
        /**
         * type and randomID have the same names and types as the last two arguments of the longer
         * getOrderSettle overload.
         */
        void showOrderSettle(boolean success, OrderSettle orderSettle, int type, int randomID);

        void showOrderSettleN(boolean success, OrderSettleN orderSettleN);

        /**
         * The raw Map here has the same type as the one that addOrder and addOrderN accept, and no
         * model call receives it.
         */
        void addOrderStatus(OrderAdd orderAdd, Map map);

        void addOrderFail(String messageError, boolean success, OrderAdd orderAdd);

        void showOrderDetail(boolean success, OrderDetail orderDetail);

        void cancelOrderStatus(boolean success);

        void showPasswordDialog(boolean isShow);

        void verifyPasswordSuc();

        /**
         * Unlike the boolean-only callbacks, this one carries an int code and a message.
         */
        void verifyPasswordFail(int code, String message);

        /**
         * The two refund callbacks pair with getRefundsList, keyed by packageCode, and
         * getRefundsListByPack, keyed by after_goods_id; both deliver AfterSaleGoods lists.
         */
        void getRefundsList(boolean isSuc, List<AfterSaleGoods> afterSaleGoods);

        void getRefundsListByPack(boolean isSuc, List<AfterSaleGoods> afterSaleGoods);

        void confirmOrder(boolean success);

        void onEinvoiceSetting(boolean success, EInvoiceSetting s);

        void onOpenEInvoiceStatus(boolean success, boolean isOpen);

        void onGetEInvoiceDetail(boolean success, EInvoice invoice);

        void onGetMessageDetail(boolean success, MessageInfo model, String messageId);
    }

    interface Presenter extends IPresenter<View> {
        void verifyPassword(String type, String password);

        void cancelOrder(String orderId);

        void getRefundsList(String orderId, String packageCode);

        void getRefundsListByPack(String orderId, String after_goods_id);

        void confirmOrder(String orderId);

        void addOrder(OrderAddRequestBody requestBody, Map map);

        /**
         * The presenter passes randomId, appId, payType and action, while the model's
         * getOrderSettle takes addressId, num, type and couponIds, so arguments are not forwarded
         * one to one.
         */
        void getOrderSettle(String goodsId, String skuId, String randomId, String appId, int payType, int action);

        void getOrderSettle(String goodsId, String skuId, String randomId, String appId, int payType, int action, String fromCart, String cartGoods, int type, int randomID);

        void getOrderDetail(String id);

        //N笔订单
        void addOrderN(RequestBody requestBody, Map map);

        /**
         * Both overloads take an item list and an Address, while the model's getOrderSettleN takes
         * one RequestBody, so these values must be serialised into a body first.
         */
        void getOrderSettleN(List<OrderItemList> list, String remark, Address address, String roomCode);

        void getOrderSettleN(List<OrderItemList> list, String remark, Address address, String take_method, int action, String couponIds, String orderGoodsExtra);

        void getEInvoiceSetting();

        /**
         * The model has separate getOpenEInvoice and getReOpenEInvoice calls, but the presenter
         * has only this method with a Map and an isOpen flag; onOpenEInvoiceStatus also reports an
         * isOpen value.
         */
        void getOpenEInvoice(Map params, boolean isOpen);

        void getEInvoiceDetail(String orderId);


        /**
         * onGetMessageDetail receives a messageId alongside the result, the same kind of value
         * this method takes.
         */
        void getMessageDetail(String messageid);

        void addPay(String orderId, String tradeType);
    }

    interface Model extends IModel {
        /**
         * Several model calls return a raw BaseHttpResult with no payload type, so only the
         * wrapper is typed for them.
         */
        Observable<BaseHttpResult> verifyPassword(String type, String password);

        Observable<BaseHttpResult> cancelOrder(String id);

        Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsList(String orderId, String packageCode);

        Observable<BaseHttpResult<List<AfterSaleGoods>>> getRefundsListByPack(String orderId, String after_goods_id);

        Observable<BaseHttpResult> confirmOrder(String id);

        /**
         * Delivery fields are separate Strings and couponId is a boxed Integer that may be null;
         * the longer overload adds fromCart and cartGoods, as the longer getOrderSettle does.
         */
        Observable<BaseHttpResult<OrderAdd>> addOrder(String skuId, String num, String roomCode, String name, String phone, String province, String city, String area, String detail, String remark, Integer couponId);

        Observable<BaseHttpResult<OrderAdd>> addOrder(String skuId, String num, String roomCode, String name, String phone, String province, String city, String area, String detail, String remark, Integer couponId, String fromCart, String cartGoods);

        Observable<BaseHttpResult<OrderSettle>> getOrderSettle(String goodsId, String skuId, String addressId, String num, int type, Integer couponIds);

        Observable<BaseHttpResult<OrderSettle>> getOrderSettle(String goodsId, String skuId, String addressId, String num, int type, Integer couponIds, String fromCart, String cartGoods);


        Observable<BaseHttpResult<OrderDetail>> getOrderDetail(String id);

        //N笔订单
        Observable<BaseHttpResult<OrderAdd>> addOrderN(RequestBody requestBody);

        // N笔订单
        Observable<BaseHttpResult<OrderSettleN>> getOrderSettleN(RequestBody requestBody);

        /**
         * Opening, reopening and fetching e-invoice details all take a prebuilt RequestBody, while
         * getEInvoiceSetting takes nothing.
         */
        Observable<BaseHttpResult> getOpenEInvoice(RequestBody body);

        Observable<BaseHttpResult<EInvoice>> getEInvoiceDetail(RequestBody body);

        Observable<BaseHttpResult> getReOpenEInvoice(RequestBody body);

        Observable<BaseHttpResult<EInvoiceSetting>> getEInvoiceSetting();


        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        Observable<BaseHttpResult<PayRespon>> addPay(String orderId, String tradeType);
    }
}
