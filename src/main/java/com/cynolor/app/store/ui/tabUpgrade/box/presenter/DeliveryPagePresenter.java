/*
 * Runs the network requests behind an order checkout and order follow-up screen, and offers three
 * helpers that scan the screen's list of LayoutWrapper rows for goods entries. Every request
 * method takes an observable from getModel(), composes it with RxSchedulers.applySchedulers and
 * the lifecycle provider, and subscribes a MyBaseObserver that passes the outcome to the view. The
 * requests cover settlement quotes, placing orders, payment passwords, e-invoices, cancelling or
 * confirming orders, refund lists and message details. The presenter keeps no fields of its own.
 * Data comes in through arguments and goes back only through view callbacks, so calls can be made
 * in any order.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.requ.OrderAddRequestBody;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.einvoice.EInvoiceSetting;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderAdd;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.goods.OrderSettleRequestN;
import com.cynolor.app.store.entity.resp.h5.OrderItemList;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryPageContract;
import com.cynolor.app.store.ui.tabUpgrade.box.model.DeliveryPageModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeliveryPagePresenter extends BasePresenter<IDeliveryPageContract.Model, IDeliveryPageContract.View> implements IDeliveryPageContract.Presenter {

    /**
     * Returns a new DeliveryPageModel each time it is called; every request method below reaches
     * the network through getModel().
     */
    @Override
    protected DeliveryPageModel createModel() {
        return new DeliveryPageModel();
    }

    /**
     * Asks for a settlement quote built from the address, coupon, remark, hbwId and order type.
     * Because this quote is not tied to a list row, the view gets -1 for both position and
     * oldValue on success and on failure.
     */
    @Override
    public void getOrderSettle(String userAddressId, String cpnId, String remark, String hbwId, int orderType, int coinDeductionType) {
        // 0 means no deduction type is sent
        getModel().getOrderSettle(userAddressId, cpnId, remark, hbwId, orderType, coinDeductionType == 0 ? null : Integer.valueOf(coinDeductionType))
                .compose(RxSchedulers.<BaseHttpResult<OrderSettle>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettle>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettle> result) {
                        getView().showOrderSettle(true, result.getData(), -1, -1);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the view first gets a null settlement with the false flag and
                        // then the error message. This happens for network errors and server
                        // errors alike.
                        getView().showOrderSettle(false, null, -1, -1);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Quote for a stock goods and SKU. Unlike the overload above, coinDeductionType goes to the
     * model as it is, with no 0-to-null mapping. The caller's position and oldValue come back
     * unchanged in both callbacks, so the view knows which row started the request. For example,
     * position 2 and oldValue 1 produce showOrderSettle(false, null, 2, 1) when the request fails.
     */
    @Override
    public void getOrderSettle(String userAddressId, String cpnId, String remark, String hbwId, int orderType, int coinDeductionType, String stockGoodsId, String stockSkuCode, int position, int oldValue) {
        getModel().getOrderSettle(userAddressId, cpnId, remark, hbwId, orderType, coinDeductionType, stockGoodsId, stockSkuCode)
                .compose(RxSchedulers.<BaseHttpResult<OrderSettle>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettle>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettle> result) {
                        getView().showOrderSettle(true, result.getData(), position, oldValue);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showOrderSettle(false, null, position, oldValue);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getOrderSettleN(List<OrderItemList> order_item_list, String coupon_id, Address receiver_address, String remark) {
        // A default Gson instance leaves null fields out, so a null coupon_id or remark is missing
        // from the JSON rather than sent as null.
        Gson gson = new Gson();
        OrderSettleRequestN request = new OrderSettleRequestN();
        request.coupon_id = coupon_id;
        request.order_item_list = order_item_list;
        request.receiver_address = receiver_address;
        request.remark = remark;
        // The JSON body is labelled application/json and passed to the model unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        getModel().getOrderSettleN(body)
                .compose(RxSchedulers.<BaseHttpResult<OrderSettleN>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettleN>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettleN> result) {
                        getView().showOrderSettleN(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showOrderSettleN(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Same JSON settlement request as above, plus new_box_order_type, stock_goods_id and
     * stock_sku_code. The int new_box_order_type is always set on the request, even when it is 0.
     */
    @Override
    public void getOrderSettleN(List<OrderItemList> order_item_list, String coupon_id, Address receiver_address, String remark,int new_box_order_type,String stock_goods_id,String stock_sku_code) {
        Gson gson = new Gson();
        OrderSettleRequestN request = new OrderSettleRequestN();
        request.coupon_id = coupon_id;
        request.order_item_list = order_item_list;
        request.receiver_address = receiver_address;
        request.remark = remark;
        request.new_box_order_type = new_box_order_type;
        request.stock_goods_id = stock_goods_id;
        request.stock_sku_code = stock_sku_code;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        getModel().getOrderSettleN(body)
                .compose(RxSchedulers.<BaseHttpResult<OrderSettleN>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettleN>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettleN> result) {
                        getView().showOrderSettleN(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The settlement is cleared in the view only for network errors. A
                        // server-side failure leaves the last settlement in place and only shows
                        // the message.
                        if (isNetError){
                            getView().showOrderSettleN(false, null);
                        }
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getOrderDetail(String orderId) {
        // Loads one order by id. On failure the view gets a null detail with the false flag, then
        // the error message.
        getModel().getOrderDetail(orderId)
                .compose(RxSchedulers.<BaseHttpResult<OrderDetail>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderDetail>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderDetail> result) {
                        getView().showOrderDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showOrderDetail(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * 支付密码 设置密码
     */
    @Override
    public void addPay(String newPassword, String spare) {
        getModel()
                .addPay(newPassword, spare)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // After the password is set, the view is told to hide the password dialog.
                        getView().showPasswordDialog(false);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // A failure only shows a short toast; the view's showError is not called
                        // here.
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * 校验支付密码
     */
    @Override
    public void verifyPassword(String password, String type) {
        // Checks a payment password of the given type. The result reaches the view through
        // verifyPasswordSuc or verifyPasswordFail, not through showError.
        getModel()
                .verifyPassword(password, type)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().verifyPasswordSuc();
                    }

                    @Override
                    public boolean onFailure(int code, Exception ex, boolean isNetError) {
                        // The base handler runs first so its return value can be handed back
                        // unchanged. Only after that do the numeric code and the exception's
                        // message go to the view.
                        boolean isCancelLoading = super.onFailure(code, ex, isNetError);
                        getView().verifyPasswordFail(code, ex.getMessage());
                        return isCancelLoading;
                    }

                    // Intentionally empty: failures are reported through the code-and-exception
                    // overload above.
                    @Override
                    public void onFailure(String message, boolean isNetError) {
                    }
                });
    }

    @Override
    public void addOrder(OrderAddRequestBody orderAddBody, final Map trackMap) {
        // new_box_order_type is checked for null before the comparison, so a missing value does
        // not fail on unboxing. A value of 2 takes this branch. A null or 0 takes the standard
        // branch, which sends orderEntryType instead.
        if (orderAddBody.new_box_order_type != null && orderAddBody.new_box_order_type > 0) {
            getModel()
                    .addOrder(orderAddBody.shipping_address_id, orderAddBody.shopping_list,
                            orderAddBody.remark, orderAddBody.coupon_id, orderAddBody.hongbao_id,
                            orderAddBody.activity_id, orderAddBody.firsetSeat, orderAddBody.preSeat,
                            orderAddBody.liveId, orderAddBody.anchorinviteCode, orderAddBody.new_box_order_type,
                            orderAddBody.stock_goods_id, orderAddBody.stock_sku_code)
                    .compose(RxSchedulers.<BaseHttpResult<OrderAdd>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult<OrderAdd> result) {
                            // trackMap is passed through to the view untouched; it is not sent to
                            // the server in this method.
                            getView().addOrderStatus(result.getData(), trackMap);
                        }

                        // This failure overload also receives an OrderAdd, so the view can act on
                        // partial order data together with the message.
                        @Override
                        public void onFailure(int code, String msg, OrderAdd orderAdd, boolean isNetError) {
                            getView().addOrderFail(msg, isNetError, orderAdd);
                        }

                        // Left empty so that failures are handled only by the OrderAdd-aware
                        // overload above.
                        @Override
                        public void onFailure(String message, boolean isNetError) {
                        }
                    });
        } else {
            getModel()
                    .addOrder(orderAddBody.shipping_address_id, orderAddBody.shopping_list,
                            orderAddBody.remark, orderAddBody.coupon_id, orderAddBody.hongbao_id,
                            orderAddBody.activity_id, orderAddBody.firsetSeat, orderAddBody.preSeat,
                            orderAddBody.liveId, orderAddBody.anchorinviteCode, orderAddBody.orderEntryType)
                    .compose(RxSchedulers.<BaseHttpResult<OrderAdd>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult<OrderAdd> result) {
                            getView().addOrderStatus(result.getData(), trackMap);
                        }

                        @Override
                        public void onFailure(int code, String msg, OrderAdd orderAdd, boolean isNetError) {
                            getView().addOrderFail(msg, isNetError, orderAdd);
                        }

                        @Override
                        public void onFailure(String message, boolean isNetError) {
                        }
                    });
        }
    }

    /**
     * Places an order from a request body the caller has already built. Unlike addOrder, a failure
     * goes to showError instead of addOrderFail, and no partial OrderAdd is given to the view.
     */
    @Override
    public void addOrderN(RequestBody body, final Map trackMap) {
        getModel()
                .addOrderN(body)
                .compose(RxSchedulers.<BaseHttpResult<OrderAdd>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderAdd> result) {
                        getView().addOrderStatus(result.getData(), trackMap);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getEInvoiceSetting() {
        getModel()
                .getEInvoiceSetting()
                .compose(RxSchedulers.<BaseHttpResult<EInvoiceSetting>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<EInvoiceSetting>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<EInvoiceSetting> result) {
                        getView().onEinvoiceSetting(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // A failure only reports false with a null setting; no error message is
                        // shown.
                        getView().onEinvoiceSetting(false, null);
                    }
                });
    }

    @Override
    public void getOpenEInvoice(Map trackMap, final boolean isReOpen) {
        // An empty or null map returns at once. No request is made and no view callback fires, so
        // the view gets no open-status result.
        if (CollectionUtil.isEmptyOrNull(trackMap)) {
            return;
        }
        // The map becomes the request body. isReOpen then picks the re-open endpoint or the open
        // endpoint, and the same flag is echoed in both view callbacks so one handler can serve
        // both.
        RequestBody requestBody = RequestBodyUtils.change(trackMap);
        (isReOpen ? getModel().getReOpenEInvoice(requestBody) : getModel().getOpenEInvoice(requestBody))
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onOpenEInvoiceStatus(true, isReOpen);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onOpenEInvoiceStatus(false, isReOpen);
                    }
                });
    }

    @Override
    public void cancelOrder(String orderId) {
        getModel()
                .cancelOrder(orderId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Cancel and confirm below follow the same pattern: a boolean status goes
                        // to the view, and on failure the error message follows it.
                        getView().cancelOrderStatus(true);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().cancelOrderStatus(false);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void confirmOrder(String orderId) {
        getModel()
                .confirmOrder(orderId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().confirmOrder(true);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().confirmOrder(false);
                        getView().showError(message, isNetError);
                    }
                });
    }

    /**
     * Both refund-list variants deliver into the same view method. The view cannot tell whether
     * the list came from the plain request or the by-pack request.
     */
    @Override
    public void getRefundsList(String refundType, String orderNo) {
        getModel()
                .getRefundsList(refundType, orderNo)
                .compose(RxSchedulers.<BaseHttpResult<List<AfterSaleGoods>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<AfterSaleGoods>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<AfterSaleGoods>> result) {
                        getView().getRefundsList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().getRefundsList(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getRefundsListByPack(String refundType, String orderNo) {
        getModel()
                .getRefundsListByPack(refundType, orderNo)
                .compose(RxSchedulers.<BaseHttpResult<List<AfterSaleGoods>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<AfterSaleGoods>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<AfterSaleGoods>> result) {
                        getView().getRefundsList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().getRefundsList(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }


    @Override
    public void getMessageDetail(String orderNo) {
        getModel()
                .getMessageDetail(orderNo)
                .compose(RxSchedulers.<BaseHttpResult<MessageInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> result) {
                        // Success passes an empty string as the message, while failure passes the
                        // server's message with a null payload.
                        getView().onGetMessageDetail(true, result.getData(),"");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onGetMessageDetail(false, null,message);
                    }
                });
    }

    @Override
    public void getEInvoiceDetail(String orderNo) {
        // The order number is put into a raw map under the key "orderNo", and RequestBodyUtils
        // turns that map into the request body.
        Map trackMap = new HashMap();
        trackMap.put("orderNo", orderNo);
        RequestBody requestBody = RequestBodyUtils.change(trackMap);
        getModel()
                .getEInvoiceDetail(requestBody)
                .compose(RxSchedulers.<BaseHttpResult<EInvoice>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<EInvoice>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<EInvoice> result) {
                        getView().onGetEInvoiceDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onGetEInvoiceDetail(false, null);
                    }
                });
    }

    //设置不能购买商品
    public boolean checkSaleOutGoods(List<LayoutWrapper> datas, List<String> codes) {
        // A null list or null codes returns false and changes nothing.
        if (datas == null || codes == null) {
            return false;
        }
        boolean result = false;
        for (LayoutWrapper wrapper : datas) {
            // Only rows of type 4 are checked. Their data is cast to Goods with no type check, and
            // sku_code must be non-null for equals to succeed.
            if (wrapper.type == 4) {
                for (String code : codes) {
                    if (((Goods) wrapper.data).sku_code.equals(code)) {
                        ((Goods) wrapper.data).showStatus = 4;
                        result = true;
                    }
                }
            }
        }
        // The result is true if at least one row matched any code, and false otherwise, including
        // when there are no type-4 rows.
        return result;
    }

    /**
     * Returns the data of the first row whose type is 4, cast to Goods. It returns null for a null
     * list, an empty list, or a list with no type-4 rows.
     */
    public Goods getFirstGoods(List<LayoutWrapper> datas) {
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        for (LayoutWrapper layoutWrapper : datas) {
            if (layoutWrapper.type == 4) {
                return (Goods) layoutWrapper.data;
            }
        }
        return null;
    }

    public int getUnSupportNum(List<LayoutWrapper> datas) {
        if (datas == null || datas.isEmpty()) {
            return 0;
        }
        int number = 0;
        for (LayoutWrapper layoutWrapper : datas) {
            // Unlike checkSaleOutGoods, this check confirms the data is a Goods before casting, so
            // other data on a type-4 row is skipped. Three type-4 goods, two of them forbidden,
            // give 2.
            if(layoutWrapper.type == 4 && layoutWrapper.data instanceof Goods && ((Goods) layoutWrapper.data).isForbid()){
                number++;
            }
        }
        return number;
    }
}
