/*
 * Holds one goods line: id, name, quantity, price, SKU code, stock count and image. Camel-case
 * getters and setters sit over snake_case private fields. If the object is written or read as JSON
 * by field name, the keys follow the snake_case field names, not the accessor names.
 */
package com.cynolor.app.store.entity;

public class BoxApplyGoodsDTOSBean {
    private String goods_id;
    private String goods_name;
    private int goods_number;
    /**
     * Price is a float, so decimal amounts such as 0.1 are stored only approximately.
     */
    private float goods_price;
    private String goods_sku;
    private int stock_number;
    private String image;

    public void setGoodsId(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoodsName(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoodsNumber(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoodsPrice(float goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public String getGoodsName() {
        return goods_name;
    }

    public int getGoodsNumber() {
        return goods_number;
    }

    public float getGoodsPrice() {
        return goods_price;
    }

    public String getGoodsSku() {
        return goods_sku;
    }

    public void setGoodsSku(String goods_sku) {
        this.goods_sku = goods_sku;
    }

    public int getStockNumber() {
        return stock_number;
    }

    public void setStockNumber(int stock_number) {
        this.stock_number = stock_number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
