/*
 * Builds analytics events about order submission, payment, membership promotion and cancellation
 * with the BxSensorsData builder, flattening an order's goods into comma-joined property strings.
 * Payment tracking is split into two calls. onPayBxSensors computes the payment properties and
 * stores them in BsnlCacheTemporarySDK under a fixed tag, and onPayBxSensorsTrack later reads that
 * map back and sends it, so the first must run before the second for the properties to be there.
 * onOrderDetailGoodsBxSensors walks every order line, including suit contents and gifts, and sends
 * one event per goods entry through the private onDetailGoodsBxSensors, plus one event per suit.
 */
package com.cynolor.app.store.ui.order.action.utils;

import android.text.TextUtils;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderBase;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class SensorsOrderDetailUtils {

    /**
     * Sends the order-submit event. The four lists grow in step, one entry per order line, so
     * position n in each joined string describes the same line. The id comes from goods_id for
     * type 1 and from package_id for type 2, and is empty for any other type. Example: lines (type
     * 1, goods_id A, num 2) and (type 2, package_id P, num 1) give commodity_id "A,P" and
     * commodity_number "2,1".
     */
    public static void onBuyBxSensors(OrderBase base, String orderId, String bxCouponId) {
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<String> activityIds = new ArrayList<>();
        String skuCodes = "";
        String skuNames = "";
        String skuNumbers = "";
        String activityId = "";

        // If base, shopping_items or item_list is null, the loop is skipped and the event is still
        // sent, with empty goods strings.
        if (null != base && null != base.shopping_items && null != base.shopping_items.item_list) {
            for (Goods item : base.shopping_items.item_list) {
                names.add(item.title);
                numbers.add(item.num + "");
                // A null activity id becomes an empty entry, which keeps the positions aligned
                // with the other lists.
                activityIds.add(null == item.activity_id ? "" : item.activity_id);
                if (1 == item.type) {
                    keys.add(null == item.goods_id ? "" : item.goods_id);
                } else if (2 == item.type) {
                    keys.add(null == item.package_id ? "" : item.package_id);
                } else {
                    keys.add("");
                }
            }

            // Each list is joined only when it has entries, so an empty item_list leaves every
            // goods property as the empty string.
            skuCodes = CollectionUtil.isEmptyOrNull(keys) ? "" : StringUtil.join(keys, ",");
            skuNames = CollectionUtil.isEmptyOrNull(names) ? "" : StringUtil.join(names, ",");
            skuNumbers = CollectionUtil.isEmptyOrNull(numbers) ? "" : StringUtil.join(numbers, ",");
            activityId = CollectionUtil.isEmptyOrNull(activityIds) ? "" : StringUtil.join(activityIds, ",");
        }

        // A null base sends 0.0 for both amounts. is_use_coupons is 1 whenever a coupon id is
        // non-empty; otherwise it is 0 and coupons_id is empty.
        BxSensorsData.getBuilder()
                .setEventKey("bx.order.submitOrder.click")
                .appendExtraKey(orderId)
                .appendExtraProperties("order_id", orderId)
                .appendExtraProperties("order_amount", null != base ? base.goods_total : 0.0)
                .appendExtraProperties("actual_payment_amount", null != base ? base.total : 0.0)
                .appendExtraProperties("is_use_coupons", TextUtils.isEmpty(bxCouponId) ? 0 : 1)
                .appendExtraProperties("coupons_id", TextUtils.isEmpty(bxCouponId) ? "" : bxCouponId)
                .appendExtraProperties("commodity_id", skuCodes)
                .appendExtraProperties("commodity_name", skuNames)
                .appendExtraProperties("commodity_number", skuNumbers)
                .appendExtraProperties("activity_id", activityId)
                .track();
    }

    /**
     * Computes the payment-success properties and caches them instead of tracking them, and
     * onPayBxSensorsTrack sends them later. Only one goods source is read: item_list when it has
     * entries, otherwise activity_item_list. If both are empty, the goods properties stay empty
     * strings.
     */
    public static void onPayBxSensors(OrderBase base, String orderId, String bxCouponId, String bxCouponTitle, String payChannel) {
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<String> activityIds = new ArrayList<>();
        List<String> waresTypes = new ArrayList<>();
        String skuCodes = "";
        String skuNames = "";
        String skuNumbers = "";
        String activityId = "";
        String waresType = "";
        //下边两种选一种使用，数据来源不一样
        if (null != base && null != base.shopping_items && !CollectionUtil.isEmptyOrNull(base.shopping_items.item_list)) {
            for (Goods item : base.shopping_items.item_list) {
                names.add(item.title);
                numbers.add(item.num + "");
                activityIds.add(null == item.activity_id ? "" : item.activity_id);
                // wares_type is "1" for an item with no package_id and "2" otherwise.
                waresTypes.add(null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2");
                // Unlike onBuyBxSensors, the id is chosen by whether package_id is set, not by
                // type. Example: package_id P with goods_id G gives P, while an empty package_id
                // falls back to goods_id or to an empty string.
                if (!TextUtils.isEmpty(item.package_id)) {
                    keys.add(null == item.package_id ? "" : item.package_id);
                } else {
                    keys.add(null == item.goods_id ? "" : item.goods_id);
                }
                // An item with from_type 25 also sends its own group-purchase event at once,
                // inside the loop. Its id and name go under commodity_* for type 1 or suit_* for
                // type 2. Its actual_payment_amount is the whole order total, not the item's own
                // amount.
                if (item.from_type == 25) {
                    //拼购事件
                    String id = "";
                    if (1 == item.type) {
                        id = null == item.goods_id ? "" : item.goods_id;
                    } else if (2 == item.type) {
                        id = null == item.package_id ? "" : item.package_id;
                    }
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.group.successful.enter")
                            .appendExtraKey(orderId)
                            .appendExtraProperties("order_id", orderId)
                            .appendExtraProperties("actual_payment_amount", null != base ? base.total : 0.0)
                            .appendExtraProperties(item.type == 1 ? "commodity_id" : item.type == 2 ? "suit_id" : "", id)
                            .appendExtraProperties(item.type == 1 ? "commodity_name" : item.type == 2 ? "suit_name" : "", null != item && !TextUtils.isEmpty(item.title) ? item.title : "")
                            .appendExtraProperties("commodity_number", item.num)
                            .appendExtraProperties("wares_type", null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2")
                            .track();
                }
            }

            skuCodes = CollectionUtil.isEmptyOrNull(keys) ? "" : StringUtil.join(keys, ",");
            skuNames = CollectionUtil.isEmptyOrNull(names) ? "" : StringUtil.join(names, ",");
            skuNumbers = CollectionUtil.isEmptyOrNull(numbers) ? "" : StringUtil.join(numbers, ",");
            activityId = CollectionUtil.isEmptyOrNull(activityIds) ? "" : StringUtil.join(activityIds, ",");
            waresType = CollectionUtil.isEmptyOrNull(waresTypes) ? "" : StringUtil.join(waresTypes, ",");
        } else if (null != base && null != base.shopping_items && !CollectionUtil.isEmptyOrNull(base.shopping_items.activity_item_list)) {
            for (Goods item : base.shopping_items.activity_item_list) {
                names.add(item.title);
                numbers.add(item.num + "");
                activityIds.add(null == item.activity_id ? "" : item.activity_id);
                waresTypes.add(null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2");
                if (!TextUtils.isEmpty(item.package_id)) {
                    keys.add(null == item.package_id ? "" : item.package_id);
                } else {
                    keys.add(null == item.goods_id ? "" : item.goods_id);
                }
                if (item.from_type == 25) {
                    //拼购事件
                    String id = "";
                    if (1 == item.type) {
                        id = null == item.goods_id ? "" : item.goods_id;
                    } else if (2 == item.type) {
                        id = null == item.package_id ? "" : item.package_id;
                    }
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.group.successful.enter")
                            .appendExtraKey(orderId)
                            .appendExtraProperties("order_id", orderId)
                            .appendExtraProperties("actual_payment_amount", null != base ? base.total : 0.0)
                            .appendExtraProperties(item.type == 1 ? "commodity_id" : item.type == 2 ? "suit_id" : "", id)
                            .appendExtraProperties(item.type == 1 ? "commodity_name" : item.type == 2 ? "suit_name" : "", null != item && !TextUtils.isEmpty(item.title) ? item.title : "")
                            .appendExtraProperties("commodity_number", item.num)
                            .appendExtraProperties("wares_type", null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2")
                            .track();
                }
            }

            skuCodes = CollectionUtil.isEmptyOrNull(keys) ? "" : StringUtil.join(keys, ",");
            skuNames = CollectionUtil.isEmptyOrNull(names) ? "" : StringUtil.join(names, ",");
            skuNumbers = CollectionUtil.isEmptyOrNull(numbers) ? "" : StringUtil.join(numbers, ",");
            activityId = CollectionUtil.isEmptyOrNull(activityIds) ? "" : StringUtil.join(activityIds, ",");
            waresType = CollectionUtil.isEmptyOrNull(waresTypes) ? "" : StringUtil.join(waresTypes, ",");
        }

        // order_amount takes goods_total and actual_payment_amount takes total. The coupon title
        // and the pay channel fall back to empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("order_amount", null != base ? base.goods_total : 0.0);
        map.put("actual_payment_amount", null != base ? base.total : 0.0);
        map.put("is_use_coupons", TextUtils.isEmpty(bxCouponId) ? 0 : 1);
        map.put("coupons_id", TextUtils.isEmpty(bxCouponId) ? "" : bxCouponId);
        map.put("coupons_name", TextUtils.isEmpty(bxCouponTitle) ? "" : bxCouponTitle);
        map.put("commodity_id", skuCodes);
        map.put("commodity_name", skuNames);
        map.put("commodity_number", skuNumbers);
        map.put("activity_id", activityId);
        map.put("wares_type", waresType);
        map.put("paychannel", TextUtils.isEmpty(payChannel) ? "" : payChannel);

        // Stored under the same fixed tag string that onPayBxSensorsTrack reads back.
        BsnlCacheTemporarySDK.put("tag_temporary_cacheSensorsOrderDetailPay", map);
    }

    public static void onPayBxSensorsTrack(String orderId) {
        // The map is whatever onPayBxSensors last cached under this tag. orderId serves here only
        // as the event's extra key, because order_id already comes from the cached properties.
        Map<String, Object> map = BsnlCacheTemporarySDK.get("tag_temporary_cacheSensorsOrderDetailPay", Map.class);

        BxSensorsData.getBuilder()
                .setEventKey("bx.paysuccussfu.enter")
                .appendExtraKey(orderId)
                .appendExtraProperties(map)
                .track();
    }

    /**
     * is_first_promotion is sent as 1 or 0, and MemberText turns the type code into display text
     * before it is sent.
     */
    public static void onMemberBxSensorsTrack(boolean isFirst, int typeCode) {
        BxSensorsData.getBuilder()
                .setEventKey("bx.member_center.promotion.enter")
                .appendExtraProperties("is_first_promotion", isFirst ? 1 : 0)
                .appendExtraProperties("promotion_type", MemberText.getMemberTypeText(typeCode))
                .track();
    }

    /**
     * Sends the same properties as onCancelOrderListSensors, but under a different event key.
     */
    public static void onCancelOrderSensors(String orderId) {
        BxSensorsData.getBuilder()
                .setEventKey("bx.order.canceldialog.click")
                .appendExtraKey(orderId)
                .appendExtraProperties("order_id", orderId)
                .track();
    }


    /**
     * OrderSearchPresenter.cancelOrder calls this once the cancel request succeeds.
     */
    public static void onCancelOrderListSensors(String orderId) {
        BxSensorsData.getBuilder()
                .setEventKey("bx.order_list.canceldialog.click")
                .appendExtraKey(orderId)
                .appendExtraProperties("order_id", orderId)
                .track();
    }


    /**
     * 支付成功 订单详情内所有商品的流转事件
     */
    public static void onOrderDetailGoodsBxSensors(OrderBase base, String orderId, String bxCouponId, String bxCouponTitle, String payChannel) {
        //下边两种选一种使用，数据来源不一样
        if (null != base && null != base.shopping_items && !CollectionUtil.isEmptyOrNull(base.shopping_items.item_list)) {
            // For each order line, the suit contents are sent first as non-gift goods events, then
            // the suit gifts with isGift true, then the line itself. The line is sent as a
            // SuitDetail event when package_id is set, otherwise as an ordinary goods event.
            // Example: a suit with two contents and one gift sends four events, three orderDetail
            // and one SuitDetail.
            for (Goods item : base.shopping_items.item_list) {
                if (null != item.pack && !CollectionUtil.isEmptyOrNull(item.pack.pack_list)) {
                    //套装商品
                    for (Goods goods : item.pack.pack_list) {
                        onDetailGoodsBxSensors(goods, orderId, bxCouponId, bxCouponTitle, false);
                    }
                }
                if (null != item.pack && !CollectionUtil.isEmptyOrNull(item.pack.present_list)) {
                    //套装赠品商品
                    for (Goods goods : item.pack.present_list) {
                        onDetailGoodsBxSensors(goods, orderId, bxCouponId, bxCouponTitle, true);
                    }
                }
                //区分商品和套装
                if (!TextUtils.isEmpty(item.package_id)) {
                    // This branch requires a non-empty package_id, so suit_id is always the
                    // package id and wares_type is always "2". order_amount is the line's
                    // vip_price, not the order total.
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.paysuccussfu.SuitDetail.enter")
                            .appendExtraKey(orderId)
                            .appendExtraProperties("order_id", orderId)
                            .appendExtraProperties("is_use_coupons", TextUtils.isEmpty(bxCouponId) ? 0 : 1)
                            .appendExtraProperties("order_amount", null != item ? item.vip_price : 0.0F)
                            .appendExtraProperties("coupons_id", TextUtils.isEmpty(bxCouponId) ? "" : bxCouponId)
                            .appendExtraProperties("coupons_name", TextUtils.isEmpty(bxCouponTitle) ? "" : bxCouponTitle)
                            .appendExtraProperties("suit_id", null != item && !TextUtils.isEmpty(item.package_id) ? item.package_id : "")
                            .appendExtraProperties("suit_name", null != item && !TextUtils.isEmpty(item.title) ? item.title : "")
                            .appendExtraProperties("commodity_number", item.num)//此商品购买数量
                            .appendExtraProperties("wares_type", null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2")
                            .track();
                } else {
                    onDetailGoodsBxSensors(item, orderId, bxCouponId, bxCouponTitle, false);
                }

            }
        } else if (null != base && null != base.shopping_items && !CollectionUtil.isEmptyOrNull(base.shopping_items.activity_item_list)) {
            // Walks activity_item_list the same way, and runs only when item_list is null or
            // empty.
            for (Goods item : base.shopping_items.activity_item_list) {
                if (null != item.pack && !CollectionUtil.isEmptyOrNull(item.pack.pack_list)) {
                    //套装商品
                    for (Goods goods : item.pack.pack_list) {
                        onDetailGoodsBxSensors(goods, orderId, bxCouponId, bxCouponTitle, false);
                    }
                }
                if (null != item.pack && !CollectionUtil.isEmptyOrNull(item.pack.present_list)) {
                    //套装赠品商品
                    for (Goods goods : item.pack.present_list) {
                        onDetailGoodsBxSensors(goods, orderId, bxCouponId, bxCouponTitle, true);
                    }
                }
                //区分商品和套装
                if (!TextUtils.isEmpty(item.package_id)) {
                    BxSensorsData.getBuilder()
                            .setEventKey("bx.paysuccussfu.SuitDetail.enter")
                            .appendExtraKey(orderId)
                            .appendExtraProperties("order_id", orderId)
                            .appendExtraProperties("is_use_coupons", TextUtils.isEmpty(bxCouponId) ? 0 : 1)
                            .appendExtraProperties("order_amount", null != item ? item.vip_price : 0.0F)
                            .appendExtraProperties("coupons_id", TextUtils.isEmpty(bxCouponId) ? "" : bxCouponId)
                            .appendExtraProperties("coupons_name", TextUtils.isEmpty(bxCouponTitle) ? "" : bxCouponTitle)
                            .appendExtraProperties("suit_id", null != item && !TextUtils.isEmpty(item.package_id) ? item.package_id : "")
                            .appendExtraProperties("suit_name", null != item && !TextUtils.isEmpty(item.title) ? item.title : "")
                            .appendExtraProperties("commodity_number", item.num)//此商品购买数量
                            .appendExtraProperties("wares_type", null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2")
                            .track();
                } else {
                    onDetailGoodsBxSensors(item, orderId, bxCouponId, bxCouponTitle, false);
                }

            }
        }
    }

    /**
     * 单个商品的订单详情事件
     */
    private static void onDetailGoodsBxSensors(Goods item, String orderId, String bxCouponId, String bxCouponTitle, boolean isGift) {
        // Prefers a non-empty package_id, then goods_id, then an empty string. The same package_id
        // test picks the suit_* or commodity_* property names below, so an entry with package_id P
        // sends suit_id=P and wares_type "2".
        String id = !TextUtils.isEmpty(item.package_id) ? (null == item.package_id ? "" : item.package_id)
                : (null == item.goods_id ? "" : item.goods_id);
        // isGift is sent as a boolean, unlike the 0/1 integer used for is_use_coupons.
        BxSensorsData.getBuilder()
                .setEventKey("bx.paysuccussfu.orderDetail.enter")
                .appendExtraKey(orderId)
                .appendExtraProperties("order_id", orderId)
                .appendExtraProperties("is_use_coupons", TextUtils.isEmpty(bxCouponId) ? 0 : 1)
                .appendExtraProperties("order_amount", null != item ? item.vip_price : 0.0F)
                .appendExtraProperties("coupons_id", TextUtils.isEmpty(bxCouponId) ? "" : bxCouponId)
                .appendExtraProperties("coupons_name", TextUtils.isEmpty(bxCouponTitle) ? "" : bxCouponTitle)
                .appendExtraProperties(!TextUtils.isEmpty(item.package_id) ? "suit_id" : "commodity_id", id)
                .appendExtraProperties(!TextUtils.isEmpty(item.package_id) ? "suit_name" : "commodity_name", null != item && !TextUtils.isEmpty(item.title) ? item.title : "")
                .appendExtraProperties("commodity_number", item.num)//此商品购买数量
                .appendExtraProperties("wares_type", null != item && TextUtils.isEmpty(item.package_id) ? "1" : "2")
                .appendExtraProperties("is_gift", isGift)
                .track();
    }
}
