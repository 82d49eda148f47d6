/*
 * Holds the stock record and the history of stock changes for one item. The outer getters shield
 * callers from a missing box_stock by building a fresh empty BoxStockBean on each call, and they
 * pass the history through CollectionUtil.getNotNull. Keys here are snake_case only, with no
 * alternates, so Gson ignores camelCase keys. Each history entry picks its text colour from
 * color_type through getTextColor.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import android.graphics.Color;

import com.cynolor.app.base.util.CollectionUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryDetail {

    /**
     * 库存信息
     */
    @SerializedName("box_stock")
    private BoxStockBean boxStock;
    /**
     * 历史库存详情
     */
    @SerializedName("box_stock_details")
    private List<BoxStockDetailsBean> boxStockDetails;

    /**
     * The placeholder is not stored; call setBoxStock before changing stock through this getter,
     * or the changes are lost.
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
     * Returns whatever CollectionUtil.getNotNull gives for the field; setBoxStockDetails replaces
     * the list reference instead of copying into it.
     */
    public List<BoxStockDetailsBean> getBoxStockDetails() {
        return CollectionUtil.getNotNull(boxStockDetails);
    }

    public void setBoxStockDetails(List<BoxStockDetailsBean> boxStockDetails) {
        this.boxStockDetails = boxStockDetails;
    }

    /**
     * Separate from AllocatedEntity.BoxStockBean: it reads one key per field, exposes id as idX,
     * and adds stockUnit.
     */
    public static class BoxStockBean {

        /**
         * 库存ID
         */
        @SerializedName("id")
        private int idX;
        /**
         * 已申请库存
         */
        @SerializedName("applyed_stock_number")
        private int applyedStockNumber;
        /**
         * 创建时间
         */
        @SerializedName("created_at")
        private String createdAt;
        /**
         * 商品编ID
         */
        @SerializedName("goods_id")
        private String goodsId;
        /**
         * 商品SKUID
         */
        @SerializedName("goods_sku")
        private String goodsSku;
        /**
         * 库存数
         */
        @SerializedName("stock_number")
        private int stockNumber;
        /**
         * 已申请待审核库存数
         */
        @SerializedName("to_approval_number")
        private int toApprovalNumber;
        /**
         * 更新时间
         */
        @SerializedName("updated_at")
        private String updatedAt;
        /**
         * 用户ID
         */
        @SerializedName("user_id")
        private String userId;

        /**
         * Read from stock_unit and returned unchanged by getStockUnit, with no default unit
         * applied.
         */
        @SerializedName("stock_unit")
        private String stockUnit;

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
         * The getter keeps the idX name, but the JSON key is id.
         */
        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        public String getStockUnit() {
            return stockUnit;
        }

        public void setStockUnit(String stockUnit) {
            this.stockUnit = stockUnit;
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

    /**
     * One change in the stock history. Most fields are public and read directly. Unannotated
     * fields such as color_type and new_stock_number are read by their field names. Here idX is a
     * String and created_at a long, while BoxStockBean uses an int id and string timestamps.
     */
    public static class BoxStockDetailsBean {
        /**
         * allocate_mobile : 批准人电话
         * allocate_user_name : 批准人昵称
         * goods_id : 商品ID
         * sku_code : sku码
         * stock_number : 最终库存
         * trade_name : 交易项目
         * trade_number : 交易数量
         * trade_type : 交易类型 2:库存减少 1:库存增加
         * created_at : 创建时间
         * recevice_mobile : 分配人电话
         * recevice_user_name : 分配分配人昵称
         */
        private int color_type = 0;//颜色类型 1:库存减少变为红色 0:正常

        @SerializedName("allocate_mobile")
        public String allocate_mobile;
        @SerializedName("allocate_user_name")
        public String allocate_user_name;
        @SerializedName("goods_id")
        public String goods_id;
        @SerializedName("goods_name")
        public String goods_name;
        @SerializedName("sku_code")
        public String sku_code;
        @SerializedName("stock_number")
        public int stock_number;
        @SerializedName("trade_name")
        public String trade_name;
        @SerializedName("trade_number")
        public int trade_number;
        @SerializedName("trade_type")
        public int trade_type;
        @SerializedName("created_at")
        public long created_at;
        @SerializedName("recevice_mobile")
        public String recevice_mobile;
        @SerializedName("recevice_user_name")
        public String recevice_user_name;
        @SerializedName("id")
        public String idX;
        /**
         * No annotation, so Gson reads it from new_stock_number; no code in this class sets or
         * reads it.
         */
        public int new_stock_number;

        /**
         * Returns an ARGB int with full alpha: red (0xFFFF0000) when color_type is 1, and black
         * (0xFF000000) for 0 or any other value. color_type is private with no setter, so only a
         * color_type key in the JSON moves it off 0.
         */
        public int getTextColor() {
            if (this.color_type == 1) {
                return Color.parseColor("#FF0000");
            } else {
                return Color.parseColor("#000000");
            }
        }
    }
}
