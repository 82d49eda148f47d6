/*
 * Turns a fetched OrderDetail into the ordered list of LayoutWrapper rows that an order-detail
 * screen renders, each row pairing an integer row type with the bean that row shows. build chooses
 * between the regular layout and the delivery layout. Both layouts call the IOrder getters in a
 * fixed order, append their rows to one list and hand it to IOrder.removeNull, while getters with
 * nothing to show here return null. Every getter except getExpress reads the order field without a
 * null check, so it must be set, through the constructor or directly, before build runs. Besides
 * the order, the only state kept is the cached divider row.
 */
package com.cynolor.app.store.entity.data;

import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.goods.ExpressHistoryItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderCoupon;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderExpress;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderIntegral;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderMessage;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPriceItem;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailUtil implements IOrder {

    /**
     * Source of every row; it is public and mutable, and each getter reads it afresh on every
     * call.
     */
    public OrderDetail order;

    public OrderDetailUtil() {
    }

    public OrderDetailUtil(OrderDetail orderDetail) {
        this.order = orderDetail;
    }

    @Override
    public LayoutWrapper getOrderStage() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStageLaw() {
        return null;
    }

    /**
     * Created on first use and then reused, so one list can hold this same instance at several
     * positions, and any change to its fields shows at all of them.
     */
    private LayoutWrapper divide;

    @Override
    public LayoutWrapper getDivide() {
        if (divide == null) divide = new LayoutWrapper(256, null);
        return divide;
    }

    @Override
    public List<LayoutWrapper> getExpress() {
        // A null shipment list yields null rather than an empty list; build and buildDelivery only
        // call this once the list is known to be non-empty.
        if (order == null || order.express_list == null) return null;

        List<LayoutWrapper> wrappers = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(order.express_list)) {

            // A single shipment gets label "1" and keeps its default index, while several
            // shipments are labelled from "1" upward and carry their zero-based position in index;
            // for example three shipments give labels "1","2","3" with index 0,1,2.
            if (order.express_list.size() == 1) {

                Express express = order.express_list.get(0);
                if (!CollectionUtil.isEmptyOrNull(express.express_message_list)) {

                    // Only the first tracking message of a shipment is shown in its row.
                    ExpressHistoryItem historyItem = express.express_message_list.get(0);
                    OrderExpress ordeExpress = new OrderExpress(historyItem.msg, historyItem.create_time, "1", express);
                    wrappers.add(new LayoutWrapper(8, ordeExpress));

                } else {

                    // With no tracking messages the row still appears, with empty text and -1 as
                    // its time.
                    OrderExpress ordeExpress = new OrderExpress("", -1L, "1", express);
                    wrappers.add(new LayoutWrapper(8, ordeExpress));
                }

            } else {
                for (int i = 0; i < order.express_list.size(); i++) {

                    Express express = order.express_list.get(i);
                    if (!CollectionUtil.isEmptyOrNull(express.express_message_list)) {

                        ExpressHistoryItem historyItem = express.express_message_list.get(0);

                        OrderExpress ordeExpress = new OrderExpress(historyItem.msg, historyItem.create_time, (i + 1) + "", express);
                        ordeExpress.index = i;
                        wrappers.add(new LayoutWrapper(8, ordeExpress));

                    } else {

                        OrderExpress ordeExpress = new OrderExpress("", -1L, (i + 1) + "", express);
                        ordeExpress.index = i;
                        wrappers.add(new LayoutWrapper(8, ordeExpress));

                    }
                }
            }
        }

        return wrappers;
    }

    @Override
    public LayoutWrapper getAddress() {
        Address address = new Address(order.consignee, order.consignee_mobile, order.consignee_mobile_region, order.consignee_address, false);
        return new LayoutWrapper(3, address);
    }

    @Override
    public List<LayoutWrapper> getGoodsList(int status) {

        List<LayoutWrapper> list = new ArrayList<>();

        // Regular items are added only when the list has entries, but activity items are passed to
        // addByFor whenever their list exists, even if empty; both are added with false and the
        // caller's status.
        if (order.shopping_items != null && order.shopping_items.item_list != null && !order.shopping_items.item_list.isEmpty()) {
            IOrder.addByFor(list, order.shopping_items.item_list, false, status);
        }

        if (order.shopping_items != null && order.shopping_items.activity_item_list != null) {
            IOrder.addByFor(list, order.shopping_items.activity_item_list, false, status);
        }


        return list;
    }

    @Override
    public LayoutWrapper getMessage() {
        return new LayoutWrapper(5, new OrderMessage(order.remark, false));
    }

    @Override
    public LayoutWrapper getHongbao() {
        return null;
    }

    @Override
    public LayoutWrapper getCoupon(String number) {
        // A null or empty number gives null, which getDeliveryPrice still adds to its list.
        if (TextUtils.isEmpty(number)) return null;
        return new LayoutWrapper(6, new OrderCoupon(number));
    }

    @Override
    public LayoutWrapper getOrderStatus() {
        OrderStatus orderStatus = new OrderStatus(order.status, order.pay_expiry, order.diff_people_num, order.comment_status);

        return new LayoutWrapper(1, orderStatus);
    }

    @Override
    public List<LayoutWrapper> getDeliveryPrice(boolean useBalance, String number) {

        List<LayoutWrapper> list = new ArrayList<>();

        // Rows come in this order: goods total with the extra 10dp argument, optional coupon,
        // express fee, amount paid, then the shared divider; useBalance is not read.
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price_delivery, order.goods_total, DensityUtil.dp2px(10))));

        list.add(getCoupon(number));
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee_delivery, order.express_fee)));
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total_delivery, order.total)));
        list.add(getDivide());

        return list;
    }

    @Override
    public LayoutWrapper getDeliveryIntegral(List<LayoutWrapper> deliveryLists) {
        OrderIntegral integral = new OrderIntegral();
        // Must be given the rows built so far, goods included, since the markup flag is derived
        // from them; the rest copies order amounts, and the integral display flag is always false.
        integral.isMarkupGoods = isMarkupGoods(deliveryLists);
        integral.box_integral = order.box_integral;
        integral.box_goods_fee = order.box_goods_fee;
        integral.pay_integral = order.pay_integral;
        integral.total = order.total;
        integral.mark_up_goods_fee = order.mark_up_goods_fee;
        integral.express_fee = order.express_fee;
        integral.isShowIntegral = false;

        return new LayoutWrapper(9, integral);
    }

    public boolean isMarkupGoods(List<LayoutWrapper> wrappers) {
        // True as soon as one row of type 4 carries a Goods whose from_type is TYPE_FROM_MARKUP; a
        // null or empty list, or one with only other rows, gives false.
        if (CollectionUtil.isEmptyOrNull(wrappers)) return false;
        for (LayoutWrapper wrapper : wrappers) {
            if (4 == wrapper.type && wrapper.data != null && wrapper.data instanceof Goods)
                if (((Goods) wrapper.data).from_type == IType.FromType.TYPE_FROM_MARKUP)
                    return true;
        }

        return false;
    }

    @Override
    public List<LayoutWrapper> getPrice(boolean useBalance, String couponNumber) {

        List<LayoutWrapper> priceLists = new ArrayList<>();

        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price, order.goods_total, DensityUtil.dp2px(10))));
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_vip, order.discount_member)));
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_promotion, order.discount_promotion)));
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_coupon, order.discount_coupon)));
        // The red-packet discount row is shown only when positive, while the other discount rows
        // are added even at zero.
        if (order.discount_hongbao > 0) {
            priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_hongbao, order.discount_hongbao)));
        }
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee, order.express_fee)));
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total, order.total, 0, DensityUtil.dp2px(10))));


        // After the totals block come a divider, the balance and online payment amounts, and a
        // second divider; neither parameter is read.
        priceLists.add(getDivide());
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.yue_price, order.available_balance_pay_amt, DensityUtil.dp2px(10))));
        priceLists.add(new LayoutWrapper(7, new OrderPriceItem(R.string.online_price, order.channel_pay_amt, 0, DensityUtil.dp2px(10))));

        priceLists.add(getDivide());

        return priceLists;
    }

    @Override
    public LayoutWrapper getBalance(boolean useBalance) {
        return null;
    }

    @Override
    public LayoutWrapper getOrderDetail() {
        com.cynolor.app.store.entity.viewHolder.order.bean.OrderDetail orderDetail = new com.cynolor.app.store.entity.viewHolder.order.bean.OrderDetail(order.order_no, order.order_time, order.remark);
        return new LayoutWrapper(2, orderDetail);
    }

    public List<LayoutWrapper> build(String number, int deliveryType) {

        // delivery type 0 uses the regular order layout
        if (deliveryType == 0) {
            return build(number);
        } else {
            return buildDelivery(number, deliveryType);
        }
    }

    public List<LayoutWrapper> build(String number) {

        List<LayoutWrapper> list = new ArrayList<>();

        list.add(getOrderStatus());

        // Because && binds tighter than ||, this reads (status 2 to 4, or status 10) and shipments
        // present; status 10 with one shipment adds one express row, status 5 adds none.
        if ((order.status > 1 && order.status < 5 || order.status == 10) && !CollectionUtil.isEmptyOrNull(order.express_list)) {
            List<LayoutWrapper> expressList = getExpress();
            list.addAll(expressList);
        }

        list.add(getAddress());

        list.addAll(getGoodsList(order.status));
        list.add(getDivide());
        list.addAll(getPrice(false, number));
        // getBalance always returns null in this class, and the list then goes to
        // IOrder.removeNull.
        list.add(getBalance(false));

        list.add(getOrderDetail());

        return IOrder.removeNull(list);
    }

    public List<LayoutWrapper> buildDelivery(String number, int deliveryType) {
        List<LayoutWrapper> list = new ArrayList<>();

        list.add(getOrderStatus());
        if ((order.status > 1 && order.status < 5 || order.status == 10) && !CollectionUtil.isEmptyOrNull(order.express_list)) {
            List<LayoutWrapper> expressList = getExpress();
            list.addAll(expressList);
        }
        // Types 2 and 3 show the address; any other non-zero type, such as 1, skips it.
        if (deliveryType == 2 || deliveryType == 3) {
            list.add(getAddress());
        }
        list.addAll(getGoodsList(order.status));
        // Type 3 shows the integral summary instead of the price rows, and it is built after the
        // goods rows so isMarkupGoods can inspect them.
        if (deliveryType == 3) {
            list.add(getDivide());
            list.add(getDeliveryIntegral(list));
        } else {
            list.add(getDivide());
            // getDeliveryPrice already ends with the divider, so on this path the next line adds
            // the same divider instance again right after it.
            list.addAll(getDeliveryPrice(false, number));
        }
        list.add(getDivide());
        list.add(getOrderDetail());


        return IOrder.removeNull(list);
    }

    @Override
    public LayoutWrapper getNotify() {
        return null;
    }

    @Override
    public LayoutWrapper getEInvoice() {
        return null;
    }

    @Override
    public LayoutWrapper getEInvoiceDetail() {
        // Unlike the other optional getters, this always returns a new type 18 row with no data,
        // though neither build method adds it.
        return new LayoutWrapper(18, null);
    }

}
