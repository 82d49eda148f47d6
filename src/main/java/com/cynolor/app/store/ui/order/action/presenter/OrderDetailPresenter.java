/*
 * Drives the order screens: it prices a checkout, places orders, and loads order, refund, message
 * and e-invoice details. It also sends and checks the pay password and cancels or confirms orders.
 * Each network method calls a model request, binds it to the view's lifecycle through RxSchedulers
 * and subscribes a MyBaseObserver. That observer's callbacks pass the data or a success flag to a
 * matching view method, and many failure paths also call showError. Successful orders placed
 * through addOrder also post an AddOrderBus event on RxBus. Three helpers need no network call:
 * they scan LayoutWrapper lists for the balance choice, sold-out SKUs and forbidden goods.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.OrderRecyclerViewAdapter;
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
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderBalanceItem;
import com.cynolor.app.store.ui.order.action.contract.IOrderDetailContract;
import com.cynolor.app.store.ui.order.action.model.OrderDetailModel;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;
import com.cynolor.app.store.ui.order.bus.AddOrderBus;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailContract.Model, IOrderDetailContract.View>
        implements IOrderDetailContract.Presenter {

    @Override
    protected OrderDetailModel createModel() {
        return new OrderDetailModel();
    }

    /**
     * 获取订单结算信息
     */
    @Override
    public void getOrderSettle(String shoppingList, String couponId, String addressId, String remark, int addressFlag, int boxOrderType) {
        // A boxOrderType of 0 is sent as null, and any other value is sent boxed as it is. For
        // example, 0 becomes null and 2 stays 2.
        getModel().getOrderSettle(shoppingList, couponId, addressId, remark, addressFlag, boxOrderType == 0 ? null : boxOrderType)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettle>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettle> baseHttpResult) {
                        // The two trailing arguments are always -1 from this method, on success
                        // and on failure.
                        getView().showOrderSettle(true, baseHttpResult.getData(), -1, -1);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showOrderSettle(false, null, -1, -1);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    /**
     * This variant posts a JSON body instead of separate parameters, and it passes the whole
     * Address object rather than an id.
     */
    @Override
    public void getOrderSettleN(List<OrderItemList> shoppingList, String couponId, Address addressId, String remark) {
        Gson gson = new Gson();
        OrderSettleRequestN settleRequest = new OrderSettleRequestN();
        settleRequest.coupon_id = couponId;
        settleRequest.order_item_list = shoppingList;
        settleRequest.receiver_address = addressId;
        settleRequest.remark = remark;
        // Gson serializes the filled OrderSettleRequestN, with coupon_id, order_item_list,
        // receiver_address and remark, into the application/json body sent to the model.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(settleRequest));
        getModel().getOrderSettleN(requestBody)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderSettleN>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderSettleN> baseHttpResult) {
                        getView().showOrderSettleN(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Failure clears the settle data with null before the error is shown.
                        getView().showOrderSettleN(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    /**
     * 获取订单详情
     */
    @Override
    public void getOrderDetail(String orderNo) {
        getModel().getOrderDetail(orderNo)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderDetail>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderDetail> baseHttpResult) {
                        // The settle and detail queries subscribe with false as the observer's
                        // second argument, while actions such as addPay, cancelOrder and addOrder
                        // pass true.
                        getView().showOrderDetail(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showOrderDetail(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    /**
     * 发送支付密码
     */
    @Override
    public void addPay(String username, String userPassWord) {
        getModel().addPay(username, userPassWord)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // On success the view is called with showPasswordDialog(false).
                        getView().showPasswordDialog(false);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Failures only show a short toast; showError and the view's other methods
                        // are not called here.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * 验证支付密码
     */
    @Override
    public void verifyPassword(String username, String userPassWord) {
        getModel().verifyPassword(username, userPassWord)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().verifyPasswordSuc();
                    }

                    @Override
                    public boolean onFailure(int code, Exception e, boolean isNetWorkError) {
                        boolean failure = super.onFailure(code, e, isNetWorkError);
                        getView().verifyPasswordFail(code, e.getMessage());
                        return failure;
                    }

                    // Left empty, so every view callback for a failed verification comes from the
                    // code-based override above.
                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * 下订单
     */
    @Override
    public void addOrder(OrderAddRequestBody bean, final Map addOrderDataMap) {
        // Orders with a positive new_box_order_type take the box-order request, which sends the
        // type plus stock_goods_id and stock_sku_code. A null, zero or negative type takes the
        // other request, which sends availableBalancePayAmt and orderEntryType instead. For
        // example, type 2 uses this branch, while null or 0 uses the else branch.
        if (bean.new_box_order_type != null && bean.new_box_order_type > 0) {
            getModel().addOrder(
                    bean.shipping_address_id, bean.shopping_list, bean.remark, bean.coupon_id, bean.hongbao_id,
                    bean.activity_id, bean.firsetSeat, bean.preSeat, bean.liveId, bean.anchorinviteCode,
                    bean.new_box_order_type, bean.stock_goods_id, bean.stock_sku_code)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult<OrderAdd> baseHttpResult) {
                            // The view gets the created order and the caller's map first, and only
                            // then is AddOrderBus posted for other RxBus subscribers.
                            getView().addOrderStatus(baseHttpResult.getData(), addOrderDataMap);

                            RxBus.getDefault().post(new AddOrderBus());
                        }

                        @Override
                        public void onFailure(int code, String errorMsg, OrderAdd orderAdd, boolean isNetWorkError) {
                            getView().addOrderFail(errorMsg, isNetWorkError, orderAdd);
                        }

                        @Override
                        public void onFailure(String errorMsg, boolean isNetWorkError) {

                        }
                    });
        } else {
            // The balance amount is turned into text by string concatenation before it is sent.
            getModel().addOrder(bean.shipping_address_id, bean.shopping_list, bean.remark, bean.coupon_id, bean.hongbao_id, bean.activity_id,
                    bean.firsetSeat, bean.preSeat, bean.liveId, bean.anchorinviteCode, "" + bean.availableBalancePayAmt, bean.orderEntryType)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult<OrderAdd> baseHttpResult) {
                            getView().addOrderStatus(baseHttpResult.getData(), addOrderDataMap);

                            RxBus.getDefault().post(new AddOrderBus());
                        }

                        @Override
                        public void onFailure(int code, String errorMsg, OrderAdd orderAdd, boolean isNetWorkError) {
                            getView().addOrderFail(errorMsg, isNetWorkError, orderAdd);
                        }

                        @Override
                        public void onFailure(String errorMsg, boolean isNetWorkError) {

                        }
                    });
        }
    }

    @Override
    public void addOrderN(RequestBody requestBody, final Map addOrderDataMap) {
        // Unlike addOrder, this path takes a body the caller has already built and posts no
        // AddOrderBus event. Its failures go to showError rather than addOrderFail.
        getModel().addOrderN(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<OrderAdd>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderAdd> baseHttpResult) {
                        getView().addOrderStatus(baseHttpResult.getData(), addOrderDataMap);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getEInvoiceSetting() {
        getModel().getEInvoiceSetting().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<EInvoiceSetting>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<EInvoiceSetting> baseHttpResult) {
                        getView().onEinvoiceSetting(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // A failed settings load hands null to the view, and no error is shown.
                        getView().onEinvoiceSetting(false, null);
                    }
                });
    }

    @Override
    public boolean getBalanceSelect(OrderRecyclerViewAdapter adapter) {
        // Returns the isSelect flag of the first OrderBalanceItem found in the adapter's list. A
        // null adapter, an empty list or a list with no balance item all return true. For example,
        // a list holding goods and one unselected balance item returns false.
        if (adapter != null && !CollectionUtil.isEmptyOrNull(adapter.lists)) {
            for (int i = 0; i < adapter.lists.size(); i++) {
                LayoutWrapper wrapper = adapter.lists.get(i);
                if (wrapper.data instanceof OrderBalanceItem) {
                    return ((OrderBalanceItem) wrapper.data).isSelect;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public void getOpenEInvoice(Map map, final boolean isReOpen) {
        // A null or empty map sends no request and makes no view callback.
        if (!CollectionUtil.isEmptyOrNull(map)) {
            RequestBody requestBody = RequestBodyUtils.change(map);
            // One observer serves both requests, and it keeps isReOpen so the view learns which
            // kind of request the status belongs to. Neither callback calls showError.
            MyBaseObserver observer = new MyBaseObserver(getView(), false, false) {
                @Override
                public void onSuccess(BaseHttpResult baseHttpResult) {
                    getView().onOpenEInvoiceStatus(true, isReOpen);
                }

                @Override
                public void onFailure(String errorMsg, boolean isNetWorkError) {
                    getView().onOpenEInvoiceStatus(false, isReOpen);
                }
            };
            // isReOpen chooses the endpoint: true calls getReOpenEInvoice, false calls
            // getOpenEInvoice, with the same body either way.
            if (isReOpen) {
                getModel().getReOpenEInvoice(requestBody).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(observer);
            } else {
                getModel().getOpenEInvoice(requestBody).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(observer);
            }
        }
    }

    @Override
    public void cancelOrder(final String id) {
        getModel().cancelOrder(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().cancelOrderStatus(true);

                        // The cancel analytics event for this id is recorded only on success,
                        // after the view has been updated.
                        SensorsOrderDetailUtils.onCancelOrderSensors(id);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().cancelOrderStatus(false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void confirmOrder(String id) {
        getModel().confirmOrder(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // The result is sent back through the view's confirmOrder method with
                        // true, or with false before the error is shown.
                        getView().confirmOrder(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().confirmOrder(false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getRefundsList(String orderId, String orderItemId) {
        // Refunds for a single order item are looked up by both orderId and orderItemId.
        getModel().getRefundsList(orderId, orderItemId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<AfterSaleGoods>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<AfterSaleGoods>> baseHttpResult) {
                        getView().getRefundsList(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().getRefundsList(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getRefundsListByPack(String orderPackId, String orderNo) {
        // Refunds looked up by pack report through the same getRefundsList view method, so the
        // view handles both lookups alike.
        getModel().getRefundsListByPack(orderPackId, orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<AfterSaleGoods>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<AfterSaleGoods>> baseHttpResult) {
                        getView().getRefundsList(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().getRefundsList(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getMessageDetail(String notifyId) {
        getModel().getMessageDetail(notifyId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> baseHttpResult) {
                        // Success passes an empty string as the message argument. Failure passes
                        // the error text there instead of calling showError.
                        getView().onGetMessageDetail(true, baseHttpResult.getData(), "");
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().onGetMessageDetail(false, null, errorMsg);
                    }
                });
    }

    @Override
    public void getEInvoiceDetail(String orderNo) {
        Map map = new HashMap();
        // The order number is wrapped in a one-entry map under the key "orderNo", which
        // RequestBodyUtils turns into the request body.
        map.put("orderNo", orderNo);
        getModel().getEInvoiceDetail(RequestBodyUtils.change(map))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<EInvoice>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<EInvoice> baseHttpResult) {
                        getView().onGetEInvoiceDetail(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Like the open-invoice calls, a failed detail load hands null to the view
                        // without showing an error.
                        getView().onGetEInvoiceDetail(false, null);
                    }
                });
    }

    //检查售罄商品列表
    public boolean checkSaleOutGoods(List<LayoutWrapper> wrapperList, List<String> list) {
        // A null wrapper list or SKU list returns false and marks nothing.
        if (wrapperList == null || list == null) {
            return false;
        }
        boolean ret = false;
        for (LayoutWrapper goodsWrapper : wrapperList) {
            // Only wrappers of type 4 are treated as goods, and their data is cast to Goods.
            if (goodsWrapper.type == 4) {
                for (String sku_code : list) {
                    // Each matching sku_code sets that item's showStatus to 4 and sets the result
                    // to true. The loops do not stop at the first match, so every sold-out item is
                    // marked. For example, SKUs [A, C] against goods A, B and C mark A and C and
                    // return true.
                    if (((Goods) goodsWrapper.data).sku_code.equals(sku_code)) {
                        ((Goods) goodsWrapper.data).showStatus = 4;
                        ret = true;
                    }
                }
            }
        }
        return ret ;
    }

    //获取不支持数量
    public int getUnSupportNum(List<LayoutWrapper> wrapperList){
        // A null or empty list returns 0 without looping.
        if (wrapperList == null || wrapperList.isEmpty()) {
            return 0;
        }
        int ret=0;
        for (LayoutWrapper goodsWrapper : wrapperList) {
            // Counts type-4 wrappers that hold Goods whose isForbid() is true; the instanceof
            // check skips other data. For example, three goods with one forbidden return 1.
            if (goodsWrapper.type == 4) {
               if (goodsWrapper.data instanceof Goods){
                   if (((Goods) goodsWrapper.data).isForbid()){
                       ret+=1;
                   }
               }
            }
        }
        return  ret;
    }
}
