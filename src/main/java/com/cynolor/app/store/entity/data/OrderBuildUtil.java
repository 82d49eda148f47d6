/*
 * Turns one OrderSettle into the ordered LayoutWrapper rows of an order screen. build picks a
 * layout by deliveryType and resets the forbid state. It then walks the goods through
 * IOrder.addByFor with this object as listener, and the callbacks synthesize pack ids, record
 * forbidden or buyable items and mark delivery eligibility. Price rows are built after that walk
 * because hasForbidCoupon, set during it, decides whether the coupon row appears. Most getters
 * read orderSettle directly, so it must be set before building.
 */
package com.cynolor.app.store.entity.data;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.TypeSDK;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderSettle;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderBalanceItem;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderCoupon;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderIntegral;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderMessage;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderNotify;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderPriceItem;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderBuildUtil implements IOrder, IOrder.IForGoods {
    /**
     * Created lazily once, so every divider row added by this instance is the same object.
     */
    private LayoutWrapper divide;
    /**
     * 是否有禁用优惠券的商品
     */
    private boolean hasForbidCoupon = false;
    /**
     * 是否有不允许购买的商品
     */
    public boolean hasForbidGoods = false;
    /**
     * 是否有可购买的商品
     */
    public boolean hasCanBuyGoods = false;
    /**
     * Source data for the rows; getters that read it dereference it without a null check, unlike
     * getAddressTips.
     */
    public OrderSettle orderSettle;

    /**
     * Returns the unsupported-area text, or an empty string when no settle data is set.
     */
    public String getAddressTips() {
        if (orderSettle != null) {
            return orderSettle.unsupported_area;
        }
        return "";
    }

    public OrderBuildUtil() {
    }

    public OrderBuildUtil(OrderSettle orderSettle) {
        this.orderSettle = orderSettle;
    }

    @Override
    public LayoutWrapper getDivide() {
        if (divide == null) {
            divide = new LayoutWrapper(256, null);
        }
        return divide;
    }

    @Override
    public LayoutWrapper getNotify() {
        // With no tips the row is null, and removeNull drops it from a built list.
        if (orderSettle.tips == null || TextUtils.isEmpty(orderSettle.tips)) {
            return null;
        }
        return new LayoutWrapper(0, new OrderNotify(orderSettle.tips));
    }

    @Override
    public LayoutWrapper getAddress() {
        // Wraps shipping_address even when it is null; the row itself is never null, so removeNull
        // keeps it.
        return new LayoutWrapper(3, orderSettle.shipping_address);
    }


    @Override
    public LayoutWrapper getEInvoiceDetail() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderDetail() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStage() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStageLaw() {
        return null;
    }

    @Override
    public LayoutWrapper getOrderStatus() {
        return null;
    }

    @Override
    public LayoutWrapper getEInvoice() {
        return null;
    }

    @Override
    public List<LayoutWrapper> getExpress() {
        return null;
    }

    @Override
    public LayoutWrapper getHongbao() {
        //有返回表示使用的是红包
        if (orderSettle.hongbao != null) {
            // A used red packet shows its amount with a leading minus, i.e. "-" followed by
            // StringUtil.formatPrice of its price.
            return new LayoutWrapper(97, new OrderCoupon("-" + StringUtil.formatPrice(orderSettle.hongbao.price)));
        }
        // Otherwise the text is the count of available red packets plus the suffix 张可用, e.g. 3
        // gives "3张可用", or the no_red_pack string when the list is null or empty.
        String text = orderSettle.hongbao_list != null && !CollectionUtil.isEmptyOrNull(orderSettle.hongbao_list) ? orderSettle.hongbao_list.size() + "张可用" : CommonUtils.getString(R.string.no_red_pack);
        return new LayoutWrapper(97, new OrderCoupon(text));
    }

    @Override
    public List<LayoutWrapper> getGoodsList(int goodsStatus) {
        List<LayoutWrapper> list = new ArrayList<>();
        // Regular items are walked before activity items, so activity rows follow them; item_list
        // must be non-null whenever shopping_items is.
        if (orderSettle.shopping_items != null && !orderSettle.shopping_items.item_list.isEmpty()) {
            // Passing this as listener runs onMainGoods for each main item, which feeds
            // checkForbid and so sets the forbid flags.
            IOrder.addByFor(list, orderSettle.shopping_items.item_list, true, goodsStatus, this);
        }
        if (orderSettle.shopping_items != null && orderSettle.shopping_items.activity_item_list != null) {
            IOrder.addByFor(list, orderSettle.shopping_items.activity_item_list, true, goodsStatus, this);
        }
        return list;
    }

    /**
     * Records one main item's eligibility: a from_type that disables coupons sets hasForbidCoupon,
     * a forbidden item goes into forBidGoodsList, and any other item sets hasCanBuyGoods. Unlike
     * the other two flags, build does not reset hasForbidCoupon.
     */
    private void checkForbid(Goods goods) {
        //禁用优惠券的商品
        if (goods != null && !hasForbidCoupon && TypeSDK.FromType.disableCoupon(goods.from_type)) {
            hasForbidCoupon = true;
        }
        //不可购买的商品
        if (goods.isForbid()) {
            hasForbidGoods = true;
            // The list is created on the first forbidden item of a build.
            if (forBidGoodsList == null) {
                forBidGoodsList = new ArrayList<>();
            }
            if (forBidGoodsList != null) {
                forBidGoodsList.add(goods);
            }
        } else {
            hasCanBuyGoods = true;
        }
    }

    @Override
    public LayoutWrapper getMessage() {
        return new LayoutWrapper(5, new OrderMessage("", true));
    }

    @Override
    public LayoutWrapper getCoupon(String couponName) {
        // An empty or null couponName falls back to a prompt: select_coupon_list when coupon_list
        // has entries, otherwise no_coupon_list; a non-empty name is shown as is.
        if (TextUtils.isEmpty(couponName)) {
            if (orderSettle.coupon_list != null && !orderSettle.coupon_list.isEmpty()) {
                couponName = CommonUtils.getString(R.string.select_coupon_list);
            } else {
                couponName = CommonUtils.getString(R.string.no_coupon_list);
            }
        }
        return new LayoutWrapper(6, new OrderCoupon(couponName));
    }

    @Override
    public List<LayoutWrapper> getPrice(boolean selectCoupon, String couponName) {
        List<LayoutWrapper> list = new ArrayList<>();
        //商品总计
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price, orderSettle.goods_total, DensityUtil.dp2px(10.0F))));
        //会员折扣
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_vip, orderSettle.discount_member)));
        //专享活动优惠
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.discount_promotion, orderSettle.discount_promotion)));
        //优惠券
        if (!selectCoupon && !hasForbidCoupon) {
            // The coupon row is left out when a coupon is already selected or any walked item
            // forbids coupons, so the goods walk must run first for hasForbidCoupon to reflect
            // this order.
            list.add(getCoupon(couponName));
        }
        //红包
        list.add(getHongbao());
        //运费
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee, orderSettle.express_fee)));
        //实付款
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total, orderSettle.total, 0, DensityUtil.dp2px(10.0F))));
        // The shared divider closes the price block.
        list.add(getDivide());
        return list;
    }

    @Override
    public List<LayoutWrapper> getDeliveryPrice(boolean selectCoupon, String couponName) {
        List<LayoutWrapper> list = new ArrayList<>();
        // Delivery variant of getPrice: it uses the delivery labels, has no member or promotion
        // discount rows, and its total row takes no extra spacing arguments.
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.goods_price_delivery, orderSettle.goods_total, DensityUtil.dp2px(10.0F))));
        if (!selectCoupon && !hasForbidCoupon) {
            list.add(getCoupon(couponName));
        }
        list.add(getHongbao());
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.express_fee_delivery, orderSettle.express_fee)));
        list.add(new LayoutWrapper(7, new OrderPriceItem(R.string.real_pay_total_delivery, orderSettle.total)));
        list.add(getDivide());
        return list;
    }

    @Override
    public LayoutWrapper getDeliveryIntegral(List<LayoutWrapper> list) {
        OrderIntegral orderIntegral = new OrderIntegral();
        // Scans the rows passed in, so it must be called after the goods rows are already in that
        // list.
        orderIntegral.isMarkupGoods = isMarkupGoods(list);
        orderIntegral.box_integral = orderSettle.box_integral;
        orderIntegral.box_goods_fee = orderSettle.box_goods_fee;
        orderIntegral.pay_integral = orderSettle.pay_integral;
        orderIntegral.total = orderSettle.total;
        orderIntegral.mark_up_goods_fee = orderSettle.mark_up_goods_fee;
        orderIntegral.express_fee = orderSettle.express_fee;
        orderIntegral.isShowIntegral = true;
        return new LayoutWrapper(9, orderIntegral);
    }

    @Override
    public LayoutWrapper getBalance(boolean useBalance) {
        return new LayoutWrapper(19, new OrderBalanceItem(orderSettle.available_balance, useBalance));
    }

    public boolean isMarkupGoods(List<LayoutWrapper> list) {
        if (CollectionUtil.isEmptyOrNull(list)) {
            return false;
        }
        // True as soon as any type 4 row holds Goods with from_type 261. For example, rows holding
        // from_types 2 and 261 return true on the second; a null or empty list returns false.
        for (LayoutWrapper wrapper : list) {
            if (4 == wrapper.type && wrapper.data != null && wrapper.data instanceof Goods) {
                if (((Goods) wrapper.data).from_type == 261) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forbidden main items from the latest build; it stays null until one is found, and each build
     * clears it.
     */
    private List<Goods> forBidGoodsList;

    public boolean hasForbidGoods() {
        return hasForbidGoods;
    }

    public boolean hasCanBuyGoods() {
        return hasCanBuyGoods;
    }

    public List<Goods> getForBidGoodsList() {
        // Never returns null; when nothing was forbidden a new empty list is returned and not
        // stored, so adding to it leaves this object unchanged.
        if (forBidGoodsList != null) {
            return forBidGoodsList;
        }
        return new ArrayList<>();
    }


    public List<LayoutWrapper> build(boolean selectCoupon, String couponName, boolean divideMessage, int deliveryType, boolean useBalance) {
        // deliveryType 0 selects the standard layout, which ends with a balance row; any other
        // value goes to buildDelivery, which takes no useBalance.
        if (deliveryType == 0) {
            return build(selectCoupon, couponName, divideMessage, useBalance);
        }
        return buildDelivery(selectCoupon, couponName, divideMessage, deliveryType);
    }

    public List<LayoutWrapper> build(boolean selectCoupon, String couponName, boolean divideMessage, boolean useBalance) {
        //置反
        hasCanBuyGoods = false;
        // The flags and the forbidden list are cleared before the goods walk refills them, so they
        // describe only this build.
        hasForbidGoods = false;
        forBidGoodsList = null;
        //实例化商品
        List<LayoutWrapper> list = new ArrayList<>();
        //加Goods List
        List<LayoutWrapper> listGoods = getGoodsList(-1);
        //加地址
        list.add(getAddress());
        //加Goods List
        list.addAll(listGoods);
        //加商品留言
        list.add(getMessage());
        //是否开发票
        list.add(getEInvoice());
        //加价格
        list.addAll(getPrice(selectCoupon, couponName));
        //余额
        list.add(getBalance(useBalance));
        // Null rows, here at least the invoice row, are removed before the list is returned.
        return IOrder.removeNull(list);
    }

    public List<LayoutWrapper> buildDelivery(boolean selectCoupon, String couponName, boolean divideMessage, int deliveryType) {
        //置反
        hasCanBuyGoods = false;
        hasForbidGoods = false;
        forBidGoodsList = null;
        List<LayoutWrapper> list = new ArrayList<>();
        // The goods walk at status -1 runs before any price row is built, so the coupon rule sees
        // this order's items.
        List<LayoutWrapper> listGoods = getGoodsList(-1);
        // Only deliveryType 2 or 3 gets an address row; with type 1, for example, the list starts
        // straight with goods rows.
        if (deliveryType == 2 || deliveryType == 3) {
            list.add(getAddress());
        }
        list.addAll(listGoods);
        list.add(getMessage());
        //是否开发票
        if (deliveryType == 3) {
            // Type 3 ends with a divider and the integral row, whose markup check scans the goods
            // rows already in the list. Other types end with the invoice row, which is dropped as
            // null, and the delivery price rows.
            list.add(getDivide());
            list.add(getDeliveryIntegral(list));
        } else {
            list.add(getEInvoice());
            list.addAll(getDeliveryPrice(selectCoupon, couponName));
        }
        return IOrder.removeNull(list);
    }

    @Override
    public void onMainGoods(Goods goods, int itemSize) {
        // An item without goods_id gets one only if it has a pack. Its sku_code is joined by
        // underscores with each pack child's, then each present's, sku_code: sku A with pack child
        // B and present C gives goods_id A_B_C. sku_code is extended the same way, so it ends up
        // equal to goods_id.
        if (TextUtils.isEmpty(goods.goods_id)) {
            //如果是Pack的商品 则需要拼接goods_id
            StringBuffer goodsId = null;
            if (goods.pack != null) {
                goodsId = new StringBuffer();
                goodsId.append(goods.sku_code);
                if (goods.pack.pack_list != null) {
                    for (Goods p : goods.pack.pack_list) {
                        goodsId.append("_").append(p.sku_code);
                        goods.sku_code = goods.sku_code + "_" + p.sku_code;
                    }
                }
                if (goods.pack.present_list != null) {
                    for (Goods p : goods.pack.present_list) {
                        goodsId.append("_").append(p.sku_code);
                        goods.sku_code = goods.sku_code + "_" + p.sku_code;
                    }
                }
            }
            if (goodsId != null) {
                goods.goods_id = goodsId.toString();
            }
        }
        // checkForbid runs for every main item, whether or not a goods_id was synthesized.
        checkForbid(goods);
        // itemSize is the size of the list being walked, so an item is marked deliverable only
        // when its list holds it alone; regular and activity lists are counted separately.
        if (itemSize == 1) {
            //唯一商品
            goods.setCanDelivery();
        }
    }

    @Override
    public void onPackGoods(Goods mainGoods, Goods goods) {
        // Pack and present children are marked deliverable whatever the number of main items.
        goods.setCanDelivery();
    }

    @Override
    public void onPresentGoods(Goods mainGoods, Goods goods) {
        goods.setCanDelivery();
    }


}
