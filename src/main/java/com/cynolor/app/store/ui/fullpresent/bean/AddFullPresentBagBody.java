/*
 * Holds the request data for putting goods into a full-present bag: one association id, the chosen
 * package id and type, a top-level buy count, an overlay flag and a list of per-goods lines. Each
 * GoodsInfo line pairs a goods id with a sku code and its own count. The class has no
 * serialization annotations, so any mapper would see the camelCase field names as written. Nothing
 * here ties the outer buyNum to the inner counts; callers must fill both consistently.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

import java.util.List;

public class AddFullPresentBagBody {
    private List<GoodsInfo> goodsInfoList;
    private String associationId;
    private String goodsPackageId;
    private int goodsPackageType;
    /**
     * Count for the whole package, separate from each GoodsInfo's buyNum; a default-constructed
     * body leaves it at 0.
     */
    private int buyNum;
    private boolean overlayMode;

    public List<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public String getGoodsPackageId() {
        return goodsPackageId;
    }

    public void setGoodsPackageId(String goodsPackageId) {
        this.goodsPackageId = goodsPackageId;
    }

    public int getGoodsPackageType() {
        return goodsPackageType;
    }

    public void setGoodsPackageType(int goodsPackageType) {
        this.goodsPackageType = goodsPackageType;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isOverlayMode() {
        return overlayMode;
    }

    public void setOverlayMode(boolean overlayMode) {
        this.overlayMode = overlayMode;
    }

    /**
     * One goods line inside the package; skuCode picks the variant of goodsId, and buyNum is that
     * line's own count.
     */
    public static class GoodsInfo {
        private String goodsId;
        private String skuCode;
        private int buyNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }
}
