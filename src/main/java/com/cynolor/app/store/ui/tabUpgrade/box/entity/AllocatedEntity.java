/*
 * Holds one allocation query result: the activity's minimum allocation count, the goods line, the
 * series and the stock record for one item. Each object getter returns a freshly built empty
 * object while its field is null, so callers can reach nested fields without null checks. That
 * placeholder is not stored, so setters called on it are lost; use the outer setter instead. Gson
 * accepts each key in camelCase or snake_case through the alternate names.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import com.google.gson.annotations.SerializedName;

public class AllocatedEntity {

    /**
     * Gson reads either the value key or the alternate key; when writing JSON it uses only the
     * value key.
     */
    @SerializedName(value = "boxAllocateActivity", alternate = "box_allocate_activity")
    private BoxAllocateActivity boxAllocateActivity;

    /**
     * No setter exists for this field, so only parsing fills it; a missing object yields a default
     * whose leastAllocateNumber is 0.
     */
    public BoxAllocateActivity getBoxAllocateActivity() {
        if (boxAllocateActivity == null) {
            return new BoxAllocateActivity();
        }
        return boxAllocateActivity;
    }

    @SerializedName(value = "boxGoods", alternate = "box_goods")
    private BoxStockGoods boxGoods;

    /**
     * Builds a new BoxStockGoods on every call while the field is null; on that object numbers
     * read 0 and strings read null.
     */
    public BoxStockGoods getBoxGoods() {
        if (boxGoods == null) {
            return new BoxStockGoods();
        }
        return boxGoods;
    }

    /**
     * Passing null brings back the fallback in getBoxGoods.
     */
    public void setBoxGoods(BoxStockGoods boxGoods) {
        this.boxGoods = boxGoods;
    }

    @SerializedName(value = "boxSeries", alternate = "box_series")
    private BoxSeries boxSeries;

    /**
     * A missing series gives a new BoxSeries with null strings and zero numbers, so callers still
     * need to null-check img or series_name.
     */
    public BoxSeries getBoxSeries() {
        if (boxSeries == null) {
            return new BoxSeries();
        }
        return boxSeries;
    }

    public void setBoxSeries(BoxSeries boxSeries) {
        this.boxSeries = boxSeries;
    }

    @SerializedName(value = "boxStock", alternate = "box_stock")
    private BoxStockBean boxStock;

    /**
     * Placeholder stock has stockNumber 0 and toApprovalNumber 0; while the field is null, call
     * setBoxStock rather than the setters on the returned object.
     */
    public BoxStockBean getBoxStock() {
        if (boxStock == null) {
            return new BoxStockBean();
        }
        return boxStock;
    }

    public void setBoxStock(BoxStockBean boxStock) {
        this.boxStock = boxStock;
    }

    /**
     * Read-only outside Gson, and 0 when the key is absent.
     */
    public static class BoxAllocateActivity {

        @SerializedName(value = "leastAllocateNumber", alternate = "least_allocate_number")
        private int leastAllocateNumber;

        public int getLeastAllocateNumber() {
            return leastAllocateNumber;
        }
    }

    /**
     * Separate from InventoryDetail.BoxStockBean, which reads only snake_case keys and exposes id
     * as idX.
     */
    public static class BoxStockBean {

        /**
         * 已申请库存
         */
        @SerializedName(value = "applyedStockNumber", alternate = "applyed_stock_number")
        private int applyedStockNumber;
        /**
         * 创建时间
         */
        @SerializedName(value = "createdAt", alternate = "created_at")
        private String createdAt;
        /**
         * 商品编ID
         */
        @SerializedName(value = "goodsId", alternate = "goods_id")
        private String goodsId;
        /**
         * 商品SKUID
         */
        @SerializedName(value = "goodsSku", alternate = "goods_sku")
        private String goodsSku;
        /**
         * 库存ID
         */
        private int id;
        /**
         * 库存数
         */
        @SerializedName(value = "stockNumber", alternate = "stock_number")
        private int stockNumber;
        /**
         * 已申请待审核库存数
         */
        @SerializedName(value = "toApprovalNumber", alternate = "to_approval_number")
        private int toApprovalNumber;
        /**
         * 更新时间
         */
        @SerializedName(value = "updatedAt", alternate = "updated_at")
        private String updatedAt;
        /**
         * 用户ID
         */
        @SerializedName(value = "userId", alternate = "user_id")
        private String userId;

        public int getApplyedStockNumber() {
            return applyedStockNumber;
        }

        public void setApplyedStockNumber(int applyedStockNumber) {
            this.applyedStockNumber = applyedStockNumber;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSku() {
            return goodsSku;
        }

        public void setGoodsSku(String goodsSku) {
            this.goodsSku = goodsSku;
        }

        /**
         * id has no annotation, so Gson reads it only from the key id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * stockNumber and toApprovalNumber are separate counts; nothing here derives one from the
         * other.
         */
        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        public int getToApprovalNumber() {
            return toApprovalNumber;
        }

        public void setToApprovalNumber(int toApprovalNumber) {
            this.toApprovalNumber = toApprovalNumber;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
