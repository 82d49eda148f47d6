/*
 * Describes one series on either side of a stock exchange: its price, purchase quantities,
 * exchange rate, stock and display flags. Gson fills the private fields and accepts camelCase or
 * snake_case for most keys. price, img and stock_unit are read under a single name only. getUnit
 * is the only derived value; every other method is a plain accessor.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ExchangeChildBean {

    /**
     * 价格
     */
    @SerializedName("price")
    private float price;
    /**
     * card为0 box为继续采购量
     */
    @SerializedName(value = "continuePiece", alternate = "continue_piece")
    private int continuePiece;
    /**
     * 转换比例
     */
    @SerializedName(value = "exchangeRate", alternate = "exchange_rate")
    private String exchangeRate;
    /**
     * 首次采购量
     */
    @SerializedName(value = "firstPiece", alternate = "first_piece")
    private int firstPiece;
    /**
     * 数量
     */
    @SerializedName(value = "fromNumber", alternate = "from_number")
    private int fromNumber;
    /**
     * 图片
     */
    @SerializedName(value = "img")
    private String img;
    /**
     * 是否在售
     */
    @SerializedName(value = "isSell", alternate = "is_sell")
    private int isSell;
    /**
     * 系列id
     */
    @SerializedName(value = "seriesId", alternate = "series_id")
    private String seriesId;
    /**
     * 系列名称
     */
    @SerializedName(value = "seriesName", alternate = "series_name")
    private String seriesName;
    /**
     * 系列类型
     */
    @SerializedName(value = "seriesType", alternate = "series_type")
    private int seriesType;
    /**
     * 库存
     */
    @SerializedName(value = "stockNumber", alternate = "stock_number")
    private int stockNumber;
    /**
     * 库存单位
     */
    @SerializedName("stock_unit")
    private String stockUnit;
    /**
     * to_number
     */
    @SerializedName(value = "toNumber", alternate = "to_number")
    private int toNumber;
    /**
     * 上下架 0:已上架
     */
    @SerializedName(value = "upshelf", alternate = "up_shelf")
    private int upshelf;

    /**
     * Price is the only float; the quantity fields are ints, and a missing key leaves any of them
     * at 0.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getContinuePiece() {
        return continuePiece;
    }

    public void setContinuePiece(int continuePiece) {
        this.continuePiece = continuePiece;
    }

    /**
     * The rate is kept as the server's string and never parsed here; it is null when the key is
     * absent.
     */
    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getFirstPiece() {
        return firstPiece;
    }

    public void setFirstPiece(int firstPiece) {
        this.firstPiece = firstPiece;
    }

    /**
     * fromNumber, toNumber and exchangeRate are stored as received; this class computes nothing
     * between them.
     */
    public int getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(int fromNumber) {
        this.fromNumber = fromNumber;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * isSell is an int flag, not a boolean, and reads 0 when the key is absent.
     */
    public int getIsSell() {
        return isSell;
    }

    public void setIsSell(int isSell) {
        this.isSell = isSell;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

    /**
     * Current stock as received; the unit for this count comes from getUnit.
     */
    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public int getToNumber() {
        return toNumber;
    }

    public void setToNumber(int toNumber) {
        this.toNumber = toNumber;
    }

    /**
     * Per the field note, 0 means on shelf, and 0 is also the value a missing key leaves, so an
     * absent flag reads as on shelf.
     */
    public int getUpshelf() {
        return upshelf;
    }

    public void setUpshelf(int upshelf) {
        this.upshelf = upshelf;
    }

    /**
     * stockUnit has no getter of its own; this returns it, or the fixed default unit when it is
     * null or empty. Example: with stock_unit absent it returns the default, and with a non-empty
     * stock_unit it returns that text unchanged.
     */
    public String getUnit() {
        if (TextUtils.isEmpty(stockUnit)) {
            return "箱";
        } else {
            return stockUnit;
        }
    }
}
