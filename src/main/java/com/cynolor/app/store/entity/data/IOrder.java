/*
 * Declares the rows an order screen is built from, where each getter returns a LayoutWrapper or a
 * list of them, and supplies two static helpers. addByFor flattens a goods list into wrapper rows.
 * For each main item it stamps display flags and optionally calls the listener. It then appends
 * the item unless its type is 3, followed by its pack, present and markup children. removeNull
 * strips null rows, so getters can return null for sections that do not apply.
 */
package com.cynolor.app.store.entity.data;

import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.Collections;
import java.util.List;

public interface IOrder {
    /**
     * Called back by addByFor as it walks a goods list. Note that pos
     * receives the size of that list, not the item's index.
     */
    interface IForGoods {
        void onMainGoods(Goods goods, int pos);

        void onPackGoods(Goods mainGoods, Goods goods);

        void onPresentGoods(Goods mainGoods, Goods goods);
    }

    LayoutWrapper getAddress();

    LayoutWrapper getEInvoiceDetail();

    LayoutWrapper getMessage();

    LayoutWrapper getNotify();

    LayoutWrapper getEInvoice();

    LayoutWrapper getCoupon(String couponName);

    LayoutWrapper getHongbao();

    LayoutWrapper getBalance(boolean useBalance);

    List<LayoutWrapper> getGoodsList(int goodsStatus);

    List<LayoutWrapper> getPrice(boolean selectCoupon, String couponName);

    List<LayoutWrapper> getDeliveryPrice(boolean selectCoupon, String couponName);

    LayoutWrapper getDeliveryIntegral(List<LayoutWrapper> list);

    LayoutWrapper getOrderDetail();

    List<LayoutWrapper> getExpress();

    LayoutWrapper getDivide();

    LayoutWrapper getOrderStage();

    LayoutWrapper getOrderStageLaw();

    LayoutWrapper getOrderStatus();

    /**
     * Removes every null element from the given list in place and returns that same list, cast to
     * the wider element type, rather than a copy; the list must therefore be mutable.
     */
    static <T> List<T> removeNull(List<? extends T> list) {
        list.removeAll(Collections.singleton(null));
        return (List <T>) list;
    }

    /**
     * Same walk with no listener, so no callbacks fire.
     */
    static void addByFor(List list, List<Goods> goodsList, boolean isShowPriceByLevel, int status) {
        addByFor(list, goodsList, isShowPriceByLevel, status, null);
    }

    /**
     * Every main item and child is marked non-refundable and wrapped as row type 4 in traversal
     * order: the main item, then its pack children, presents and markups. Rows hold the Goods
     * objects themselves, so changes a listener makes show up in the rows.
     */
    static void addByFor(List list, List<Goods> goodsList, boolean isShowPriceByLevel, int status, IOrder.IForGoods listener) {
        for (Goods goods : goodsList) {
            goods.isShowPriceByLevel = isShowPriceByLevel;
            goods.status = status;
            goods.canRefunds = false;
            if (listener != null) {
                listener.onMainGoods(goods, goodsList.size());
            }
            //from_type优先于type决定展示类型
            if (goods.from_type == 34) {
                // Example: from_type 34 with type 2 gives showType 34; type 2 with any other
                // from_type gives 17; otherwise showType keeps its incoming value.
                goods.showType = 34;
            } else if (goods.type == 2) {
                goods.showType = 17;
            }
            //类型3的商品不加入列表
            if (goods.type != 3) {
                // A type 3 item is still flagged and still reported to the listener, and its
                // children below are still added, so its pack, present and markup rows appear
                // without a parent row.
                list.add(new LayoutWrapper(4, goods));
            }
            //加入套餐产品
            if (goods.pack != null && goods.pack.pack_list != null) {
                // Pack children get showType 51 and a back-reference to their parent, and the
                // listener hears about each one after its row is added.
                for (Goods childGoods : goods.pack.pack_list) {
                    childGoods.isShowPriceByLevel = isShowPriceByLevel;
                    childGoods.showType = 51;
                    childGoods.isChild = true;
                    childGoods.canRefunds = false;
                    childGoods.partherGoods = goods;
                    list.add(new LayoutWrapper(4, childGoods));
                    if (listener != null) {
                        listener.onPackGoods(goods, childGoods);
                    }
                }
            }
            //加入赠品产品
            if (goods.pack != null && goods.pack.present_list != null) {
                // Presents get showType 34 and the same parent back-reference as pack children.
                for (Goods childGoods : goods.pack.present_list) {
                    childGoods.isShowPriceByLevel = isShowPriceByLevel;
                    childGoods.showType = 34;
                    childGoods.isChild = true;
                    childGoods.canRefunds = false;
                    childGoods.partherGoods = goods;
                    list.add(new LayoutWrapper(4, childGoods));
                    if (listener != null) {
                        listener.onPresentGoods(goods, childGoods);
                    }
                }
            }

            //加入附加产品
            if (goods.pack != null && goods.pack.markup_list != null) {
                // Markup children keep their own showType and get neither a parent reference nor a
                // listener callback, unlike pack and present children.
                for (Goods childGoods : goods.pack.markup_list) {
                    childGoods.isShowPriceByLevel = isShowPriceByLevel;
                    childGoods.isChild = true;
                    childGoods.canRefunds = false;
                    list.add(new LayoutWrapper(4, childGoods));
                }
            }

        }
    }
}
