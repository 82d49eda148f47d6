/*
 * One price row with a type code, an amount and optional top and bottom padding.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

public class OrderPriceItem {
    public int type; //类型
    public double price; //费用
    public int paddingTop;
    public int paddingBottom;

    public OrderPriceItem(){}

    public OrderPriceItem(int type, double price) {
        this.type = type;
        this.price = price;
    }

    public OrderPriceItem(int type, double price, int paddingTop) {
        // Padding values not passed to a constructor stay zero; the longer constructors chain to
        // the two-argument one and then set their padding.
        this(type, price);
        this.paddingTop = paddingTop;
    }

    public OrderPriceItem(int type, double price, int paddingTop, int paddingBottom) {
        this(type, price);
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
