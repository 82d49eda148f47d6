/*
 * Read-only holder for one goods of an order awaiting evaluation: its ids, goods type, order
 * number and its skus. Each sku carries image, name, attribute text and quantity. Fields keep
 * snake_case names and have only getters, so no method of this class sets them. A sku list that
 * was never filled reads as null.
 */
package com.cynolor.app.store.ui.order.action.bean;

import java.util.List;

/**
 * An order goods waiting for evaluation, with its skus.
 */
public class FindOrderGoods {

    private String goods_id;
    private int goods_type;
    private String order_id;
    private String order_no;
    private List<GoodsSkusBean> goods_skus;

    public String getGoods_id() {
        return goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<GoodsSkusBean> getGoods_skus() {
        return goods_skus;
    }

    public static class GoodsSkusBean {
        private String goods_image;
        private String goods_name;
        private String goods_attr;
        private int goods_num;

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
}
