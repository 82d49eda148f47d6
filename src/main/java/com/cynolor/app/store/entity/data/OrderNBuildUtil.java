/*
 * Builds the LayoutWrapper rows for a settlement screen from an OrderSettleN: receiver address,
 * goods grouped under their promotions, a message row, price rows and a balance row. build sends
 * delivery type 0 to the regular layout and other types to the delivery layout, and each layout
 * hands its list to IOrder.removeNull. The getters this screen has no data for, getDivide among
 * them, return null, so the divider slots in the price lists hold null. orderSettleN must be set
 * before building, since the getters dereference it without a check.
 */
package com.cynolor.app.store.entity.data;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderSettleN;
import com.cynolor.app.store.entity.resp.goods.PromotionGoods;
import com.cynolor.app.store.entity.resp.goods.SettlePromotion;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderBalanceItem;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderMessage;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPriceItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderNBuildUtil implements IOrder {

    public OrderSettleN orderSettleN;

    public OrderNBuildUtil() {
    }

    public OrderNBuildUtil(OrderSettleN orderSettleN) {
        this.orderSettleN = orderSettleN;
    }

    @Override
    public LayoutWrapper getOrderStage() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStageLaw() {
        return null;
    }

    LayoutWrapper divide;

    @Override
    public LayoutWrapper getDivide() {
        return null;
    }

    @Override
    public List<LayoutWrapper> getExpress() {
        return null;
    }

    @Override
    public LayoutWrapper getAddress() {

        return new LayoutWrapper(3, orderSettleN.receiver_address);
    }

    @Override
    public List<LayoutWrapper> getGoodsList(int type) {
        List<LayoutWrapper> list = new ArrayList<>();

        // Null and empty lists both give an empty list, so callers can addAll the result directly.
        if (orderSettleN.settle_promotion_item_list == null || CollectionUtil.isEmptyOrNull(orderSettleN.settle_promotion_item_list))
            return list;

        for (SettlePromotion bean : orderSettleN.settle_promotion_item_list) {

            // Each promotion gets a type 80 header row, added even when the entry is null,
            // followed by one type 4 row per item it lists.
            list.add(new LayoutWrapper(80, bean));

            if (bean != null) {
                // A non-null promotion must have a non-null order_item_list, since it is iterated
                // without a check.
                for (PromotionGoods p : bean.order_item_list) {
                    // Each promotion item is copied into a fresh Goods with only picture, title,
                    // id, properties, quantity and price set, so it can use the same type 4 goods
                    // row as ordinary goods.
                    Goods goods = new Goods();
                    goods.pic = p.major_pic;
                    goods.title = p.goods_title;
                    goods.id = p.goods_id;
                    goods.properties_name = p.properties_name;
                    goods.num = p.num;
                    goods.price = p.price;
                    list.add(new LayoutWrapper(4, goods));
                }
            }

        }

        return list;
    }

    @Override
    public LayoutWrapper getMessage() {
        // The message row starts with an empty remark and true, where the order-detail screen
        // passes the stored remark and false.
        return new LayoutWrapper(5, new OrderMessage("", true));
    }

    @Override
    public LayoutWrapper getHongbao() {
        return null;
    }

    @Override
    public LayoutWrapper getCoupon(String number) {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStatus() {
        return null;
    }

    @Override
    public List<LayoutWrapper> getPrice(boolean useBalance, String number) {

        List<LayoutWrapper> priceList = new ArrayList<>();

        // Settlement totals come from total_fee, discount_vip_fee, post_fee and payment; neither
        // parameter is read.
        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price, orderSettleN.total_fee, DensityUtil.dp2px(10))));
        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_vip, orderSettleN.discount_vip_fee)));
        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee, orderSettleN.post_fee)));
        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total, orderSettleN.payment, 0, DensityUtil.dp2px(10))));
        priceList.add(getDivide());

        return priceList;
    }

    @Override
    public List<LayoutWrapper> getDeliveryPrice(boolean useBalance, String number) {
        List<LayoutWrapper> priceList = new ArrayList<>();

        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price_delivery, orderSettleN.total_fee, DensityUtil.dp2px(10))));

        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee_delivery, orderSettleN.post_fee)));
        priceList.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total_delivery, orderSettleN.payment)));
        priceList.add(getDivide());

        return priceList;
    }

    @Override
    public LayoutWrapper getBalance(boolean useBalance) {

        // The row carries the available balance together with the caller's useBalance choice, as
        // type 19.
        OrderBalanceItem balanceItem = new OrderBalanceItem(orderSettleN.available_balance, useBalance);

        return new LayoutWrapper(19, balanceItem);
    }

    @Override
    public LayoutWrapper getDeliveryIntegral(List<LayoutWrapper> deliveryLists) {
        return null;
    }

    @Override
    public LayoutWrapper getOrderDetail() {
        return null;
    }

    public List<LayoutWrapper> build(boolean checkedHongbao, String number, int deliveryType, boolean useBalance) {

        // delivery type 0 uses the regular settlement layout
        if (deliveryType == 0) {
            // Only useBalance goes on to the regular path, while the delivery path takes
            // deliveryType instead.
            return build(checkedHongbao, number, useBalance);
        }else{
            return buildDelivery(checkedHongbao,number,deliveryType);
        }

    }

    public List<LayoutWrapper> build(boolean checkedHongbao, String number, boolean useBalance) {

        List<LayoutWrapper> list = new ArrayList<>();

        list.add(getAddress());
        list.addAll(getGoodsList(-1));
        list.add(getMessage());
        // Price rows are always built with false and null; useBalance only reaches the balance row
        // that follows.
        list.addAll(getPrice(false, null));
        list.add(getBalance(useBalance));

        return IOrder.removeNull(list);
    }

    public List<LayoutWrapper> buildDelivery(boolean checkedHongbao, String number, int deliveryType) {
        List<LayoutWrapper> list = new ArrayList<>();


        // Here only delivery type 2 shows the address, and the delivery layout adds no balance
        // row.
        if (deliveryType == 2) {
            list.add(getAddress());
        }
        list.addAll(getGoodsList(-1));
        list.add(getMessage());
        list.addAll(getDeliveryPrice(false, null));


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
        return null;
    }

}
