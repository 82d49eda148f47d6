package com.cynolor.app.store.entity.data;

import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

/**
 * Source of the rows for an order page. A getter may return null for a row that is not shown.
 */
public interface IOrder {
    /**
     * Called back by IOrder$$CC.addByFor$$STATIC$$ as it walks a goods list. Note that pos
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

    static <T> List<T> removeNull(List<? extends T> list) {
        return IOrder$$CC.removeNull$$STATIC$$(list);
    }

    static void addByFor(List list, List<Goods> goodsList, boolean isShowPriceByLevel, int status) {
        IOrder$$CC.addByFor$$STATIC$$(list, goodsList, isShowPriceByLevel, status);
    }
}
